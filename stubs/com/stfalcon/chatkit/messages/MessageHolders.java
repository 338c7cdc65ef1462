// Stand-in for ChatKit's MessageHolders: which layout and view holder show each kind of message
// (incoming or outgoing text and image, and registered custom content types).
package com.stfalcon.chatkit.messages;

import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.stfalcon.chatkit.commons.ImageLoader;
import com.stfalcon.chatkit.commons.models.IMessage;
import com.stfalcon.chatkit.commons.models.MessageContentType;
import com.stfalcon.chatkit.utils.Ids;
import java.lang.reflect.Constructor;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MessageHolders {
    static final int VIEW_TYPE_TEXT = 0x7f;
    static final int VIEW_TYPE_IMAGE = 0x7e;

    public interface ContentChecker<MESSAGE extends IMessage> {
        boolean hasContentFor(MESSAGE message, byte type);
    }

    private static final class ContentTypeConfig {
        final byte type;
        final Class<?> incomingHolder;
        final int incomingLayout;
        final Class<?> outcomingHolder;
        final int outcomingLayout;

        ContentTypeConfig(byte type, Class<?> incomingHolder, int incomingLayout, Class<?> outcomingHolder, int outcomingLayout) {
            this.type = type;
            this.incomingHolder = incomingHolder;
            this.incomingLayout = incomingLayout;
            this.outcomingHolder = outcomingHolder;
            this.outcomingLayout = outcomingLayout;
        }
    }

    private int incomingTextLayout;
    private int outcomingTextLayout;
    private int incomingImageLayout;
    private int outcomingImageLayout;
    private Object payload;
    private ContentChecker contentChecker;
    private final List<ContentTypeConfig> customTypes = new ArrayList<>();

    public MessageHolders setIncomingTextLayout(int layout) {
        incomingTextLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingTextLayout(int layout) {
        outcomingTextLayout = layout;
        return this;
    }

    public MessageHolders setIncomingImageLayout(int layout) {
        incomingImageLayout = layout;
        return this;
    }

    public MessageHolders setOutcomingImageLayout(int layout) {
        outcomingImageLayout = layout;
        return this;
    }

    public MessageHolders setPayload(Object payload) {
        this.payload = payload;
        return this;
    }

    public <TYPE extends MessageContentType> MessageHolders registerContentType(
            byte type,
            Class<? extends BaseMessageViewHolder<TYPE>> incomingHolder, int incomingLayout,
            Class<? extends BaseMessageViewHolder<TYPE>> outcomingHolder, int outcomingLayout,
            ContentChecker contentChecker) {
        if (type == 0) {
            throw new IllegalArgumentException("content type must be greater or less than '0'");
        }
        customTypes.add(new ContentTypeConfig(type, incomingHolder, incomingLayout, outcomingHolder, outcomingLayout));
        this.contentChecker = contentChecker;
        return this;
    }

    /** Positive view types are incoming messages, negative ones outgoing. */
    @SuppressWarnings("unchecked")
    int getViewType(IMessage message, String senderId) {
        boolean outgoing = message.getUser() != null && senderId != null && senderId.equals(message.getUser().getId());
        int type;
        ContentTypeConfig custom = null;
        for (ContentTypeConfig config : customTypes) {
            if (contentChecker != null && contentChecker.hasContentFor(message, config.type)) {
                custom = config;
                break;
            }
        }
        if (custom != null) {
            type = custom.type;
        } else if (message instanceof MessageContentType.Image && ((MessageContentType.Image) message).getImageUrl() != null) {
            type = VIEW_TYPE_IMAGE;
        } else {
            type = VIEW_TYPE_TEXT;
        }
        return outgoing ? -type : type;
    }

    BaseMessageViewHolder<?> createViewHolder(ViewGroup parent, int viewType, ImageLoader imageLoader) {
        boolean outgoing = viewType < 0;
        int type = Math.abs(viewType);
        Class<?> holderClass;
        int layout;
        if (type == VIEW_TYPE_IMAGE) {
            holderClass = outgoing ? OutcomingImageMessageViewHolder.class : IncomingImageMessageViewHolder.class;
            layout = outgoing ? outcomingImageLayout : incomingImageLayout;
        } else if (type == VIEW_TYPE_TEXT) {
            holderClass = outgoing ? OutcomingTextMessageViewHolder.class : IncomingTextMessageViewHolder.class;
            layout = outgoing ? outcomingTextLayout : incomingTextLayout;
        } else {
            ContentTypeConfig config = null;
            for (ContentTypeConfig c : customTypes) {
                if (c.type == type) {
                    config = c;
                }
            }
            holderClass = outgoing ? config.outcomingHolder : config.incomingHolder;
            layout = outgoing ? config.outcomingLayout : config.incomingLayout;
        }
        View view;
        // When no layout was set, a bare full-width TextView stands in for the item. ChatKit
        // instead falls back to its own bundled message layouts.
        if (layout != 0) {
            view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        } else {
            TextView text = new TextView(parent.getContext());
            text.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            view = text;
        }
        BaseMessageViewHolder<?> holder = instantiate(holderClass, view);
        holder.imageLoader = imageLoader;
        return holder;
    }

    private BaseMessageViewHolder<?> instantiate(Class<?> holderClass, View view) {
        try {
            for (Constructor<?> constructor : holderClass.getDeclaredConstructors()) {
                Class<?>[] params = constructor.getParameterTypes();
                if (params.length == 2 && params[0] == View.class && params[1] == Object.class) {
                    constructor.setAccessible(true);
                    return (BaseMessageViewHolder<?>) constructor.newInstance(view, payload);
                }
            }
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (BaseMessageViewHolder<?>) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName(), e);
        }
    }

    public abstract static class BaseMessageViewHolder<MESSAGE extends IMessage> extends RecyclerView.ViewHolder {
        boolean isSelected;
        boolean selectionMode;
        protected Object payload;
        protected ImageLoader imageLoader;

        public BaseMessageViewHolder(View itemView) {
            this(itemView, null);
        }

        public BaseMessageViewHolder(View itemView, Object payload) {
            super(itemView);
            this.payload = payload;
        }

        public abstract void onBind(MESSAGE message);

        public boolean isSelected() {
            return isSelected;
        }

        public boolean isSelectionModeEnabled() {
            return selectionMode;
        }

        public ImageLoader getImageLoader() {
            return imageLoader;
        }
    }

    /** Shows the text and the time of a message in the views named messageText and messageTime. */
    public static class TextMessageViewHolder<MESSAGE extends IMessage> extends BaseMessageViewHolder<MESSAGE> {
        protected TextView text;
        protected TextView time;

        public TextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            text = Ids.find(itemView, "messageText");
            if (text == null && itemView instanceof TextView) {
                text = (TextView) itemView;
            }
            time = Ids.find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (text != null) {
                text.setText(message.getText());
            }
            bindTime(itemView, time, message.getCreatedAt());
        }
    }

    static void bindTime(View itemView, TextView time, Date date) {
        if (time != null && date != null) {
            time.setText(DateFormat.getTimeFormat(itemView.getContext()).format(date));
        }
    }

    public static class IncomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextMessageViewHolder<MESSAGE> {
        public IncomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingTextMessageViewHolder<MESSAGE extends IMessage> extends TextMessageViewHolder<MESSAGE> {
        public OutcomingTextMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    /** Loads the picture of an image message into the view named image. */
    public static class ImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends BaseMessageViewHolder<MESSAGE> {
        protected ImageView image;
        protected TextView time;

        public ImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
            image = Ids.find(itemView, "image");
            time = Ids.find(itemView, "messageTime");
        }

        @Override
        public void onBind(MESSAGE message) {
            if (image != null && imageLoader != null) {
                imageLoader.loadImage(image, message.getImageUrl(), payload);
            }
            bindTime(itemView, time, message.getCreatedAt());
        }
    }

    public static class IncomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends ImageMessageViewHolder<MESSAGE> {
        public IncomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }

    public static class OutcomingImageMessageViewHolder<MESSAGE extends MessageContentType.Image> extends ImageMessageViewHolder<MESSAGE> {
        public OutcomingImageMessageViewHolder(View itemView, Object payload) {
            super(itemView, payload);
        }
    }
}
