package co.lorbemex.android;

import androidx.annotation.Nullable;

import co.lorbemex.android.commons.domain.agent.Agent;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the call flags (mute, speaker) and a duration set directly through public fields. Agents
 * and availability come from the optional options object.
 */
public class InCallState {

    /**
     * Null when built with the no-arg or int constructor. The getters below then report no agents
     * and not available.
     */
    @Nullable
    public final Options source;

    /**
     * Never set in a constructor, so it starts as Java's default, false.
     */
    public boolean connected;
    public boolean muted;
    public boolean speakerOn;
    public boolean enabled;

    public long duration;

    public InCallState() {
        this(null);
    }

    /**
     * The int argument is ignored; this is the same as the no-arg constructor.
     */
    public InCallState(int i) {
        this();
    }

    public InCallState(@Nullable Options options) {
        this.source = options;
        this.muted = false;
        this.speakerOn = false;
        this.duration = 0L;
        this.enabled = false;
    }

    /**
     * Get agents
     */
    public List<Agent> getAgents() {
        // Returns a fresh empty list when there is no source, so callers never get null from this
        // path.
        return source == null ? new ArrayList<>() : source.getConnectedAgents();
    }

    /**
     * Agent support is enabled or not
     */
    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Check connected status
     */
    public boolean isConnected() {
        return connected;
    }

    /**
     * Check mute state
     */
    public boolean isMuted() {
        return muted;
    }

    /**
     * Check speaker state
     */
    public boolean isSpeakerOn() {
        return speakerOn;
    }

    /**
     * Check agent availability
     */
    public boolean isAvailable() {
        // Without a source this is always false, regardless of the flags.
        return source != null && source.isConnectedEndUserAvailable();
    }

    /**
     * Get current duration
     */
    public long getDuration() {
        return duration;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * A read-only view of this state for the in-call screen.
     */
    public DelegatingInCallState unmodifiableInCallState() {
        return new DelegatingInCallState(this);
    }

    /**
     * This is an inner class, so each instance is tied to the InCallState that created it as well
     * as to the delegate.
     */
    public final class DelegatingInCallState extends InCallState {

        public final InCallState delegate;

        public DelegatingInCallState(InCallState delegate) {
            // The state's own source stays null. Every answer must come from the delegate or the
            // enclosing instance.
            super(0);
            this.delegate = delegate;
        }

        @Override
        public List<Agent> getAgents() {
            return delegate.getAgents();
        }

        @Override
        public boolean isEnabled() {
            // Reads the delegate's field directly, so an overridden isEnabled on the delegate is
            // bypassed.
            return delegate.enabled;
        }

        @Override
        public boolean isConnected() {
            // Reads the enclosing instance's flag, not the delegate's, unlike the other getters.
            return InCallState.this.connected;
        }

        @Override
        public boolean isMuted() {
            return delegate.isMuted();
        }

        @Override
        public boolean isSpeakerOn() {
            return delegate.isSpeakerOn();
        }

        @Override
        public boolean isAvailable() {
            return delegate.isAvailable();
        }

        @Override
        public long getDuration() {
            return delegate.getDuration();
        }

        @Override
        public void setEnabled(boolean enabled) {
            delegate.setEnabled(enabled);
        }

    }

}
