// Stand-in for the Facebook SDK's ShareDialog. Shown content is recorded in memory only.
package com.facebook.share.widget;

import android.app.Activity;

import com.facebook.internal.FacebookDialogBase;
import com.facebook.share.model.ShareContent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ShareDialog extends FacebookDialogBase<ShareContent, Object> {
    /** Content shown by share dialogs in this process, in order (read by tests). */
    public static final List<ShareContent> shared = Collections.synchronizedList(new ArrayList<ShareContent>());

    public ShareDialog(Activity activity) {
        super(activity);
    }

    /** A link share can always be shown. */
    public static boolean canShow() {
        return true;
    }

    @Override
    public void show(ShareContent content) {
        shared.add(content);
    }
}
