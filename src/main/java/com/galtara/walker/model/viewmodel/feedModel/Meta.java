/*
 * Gson model of paging data: a list of Link objects plus a page number and page size, which stay 0
 * when the JSON omits them.
 */
package com.galtara.walker.model.viewmodel.feedModel;

import androidx.annotation.NonNull;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Meta {
    @SerializedName("links")
    public List<Link> links;
    @SerializedName("page")
    public int page;
    @SerializedName("page_size")
    public int pageSize;

    @NonNull
    @Override
    public String toString() {
        // The list prints through its own toString, so each Link appears in full multi-line form.
        return "Meta {" +
                "\n\tlinks='" + links + '\'' +
                "\n\tpage='" + page + '\'' +
                "\n\tpageSize='" + pageSize + '\'' +
                "\n}";
    }
}
