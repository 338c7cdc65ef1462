/*
 * Resolves the current walker and its details from two sources, preferring the persistent store
 * over the session. Either source may be null.
 */
package com.galtara.walker.util

import com.galtara.walker.helper.PersistentDataManager
import com.galtara.walker.helper.SessionManager
import com.galtara.walker.model.Walker

/**
 * The session is read only when the persistent store is absent or holds no walker. Returns null
 * when neither source has one.
 */
fun getWalker(sessionManager: SessionManager?, persistentDataManager: PersistentDataManager?): Walker? {
    var walker: Walker? = null
    if (persistentDataManager != null) {
        walker = persistentDataManager.walker
    }
    if (walker == null && sessionManager != null) {
        walker = sessionManager.walker
    }
    return walker
}

/**
 * Uses the same order for the id alone, so a persistent walker with a null id falls through to the
 * session walker's id. Returns an empty string when neither source gives an id.
 */
fun getWalkerId(sessionManager: SessionManager?, persistentDataManager: PersistentDataManager?): String {
    var walkerId: String? = null
    if (persistentDataManager != null) {
        walkerId = persistentDataManager.walker?.id
    }
    if (walkerId == null && sessionManager != null) {
        walkerId = sessionManager.walker?.id
    }
    return walkerId ?: ""
}

/**
 * Reads only the session walker: the picture if it is non-empty, else the thumb if that is
 * non-empty, else an empty string.
 */
fun getWalkerPhoto(sm: SessionManager?): String {
    var photo = ""
    if (sm != null) {
        val walker = sm.walker
        if (walker != null) {
            val picture = walker.picture
            if (!picture.isNullOrEmpty()) {
                photo = walker.picture
            } else {
                if (!walker.thumb
                        .isNullOrEmpty()) {
                    photo = walker.thumb
                }
            }
        }
    }
    return photo
}
