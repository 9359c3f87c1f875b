// Stand-in for the Facebook SDK: ShareContent.
package com.facebook.share.model;

import android.net.Uri;

/**
 * Keeps only the content URL; the SDK's ShareContent also carries people, place and page ids, ref
 * and hashtag.
 */
public abstract class ShareContent {
    private final Uri contentUrl;

    protected ShareContent(Uri contentUrl) {
        this.contentUrl = contentUrl;
    }

    public Uri getContentUrl() {
        return contentUrl;
    }
}
