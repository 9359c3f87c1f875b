// Stand-in for the Facebook SDK: ShareLinkContent, with its Builder under the shrunk name b_2
// (setContentUrl as h, build as i).
package com.facebook.share.model;

import android.net.Uri;

public final class ShareLinkContent extends ShareContent {
    private ShareLinkContent(Uri contentUrl) {
        super(contentUrl);
    }

    public static final class b_2 {
        private Uri contentUrl;

        public b_2 h(Uri url) {
            contentUrl = url;
            return this;
        }

        public ShareLinkContent i() {
            return new ShareLinkContent(contentUrl);
        }
    }
}
