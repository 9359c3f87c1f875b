// Stand-in for the Facebook SDK's ShareDialog (shrunk name f_2): canShow as q, show as g.
// Shown content is recorded in memory only.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.h;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class f_2 extends h<ShareContent, Object> {
    /** Content shown by share dialogs in this process, in order (read by tests). */
    public static final List<ShareContent> shared = Collections.synchronizedList(new ArrayList<ShareContent>());

    public f_2(Activity activity) {
        super(activity);
    }

    /** A link share can always be shown. */
    public static boolean q() {
        return true;
    }

    @Override
    public void g(ShareContent content) {
        shared.add(content);
    }
}
