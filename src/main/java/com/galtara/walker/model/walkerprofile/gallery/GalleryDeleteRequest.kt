/*
 * Request body listing the ids of the gallery pictures to delete, which Gson writes under the key
 * pictures.
 */
package com.galtara.walker.model.walkerprofile.gallery

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

class GalleryDeleteRequest {

    @SerializedName("pictures")
    var pictures: List<Int> = ArrayList()

    override fun toString(): String {
        return "{pictures:$pictures}"
    }


}
