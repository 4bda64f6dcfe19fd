// Stand-in for com.vungle.ads.internal.presenter.f_2, an internal of the Vungle SDK that is not served here:
// only the members that the SDK glue in app/actions/DismissListener.java, app/actions/PermissionDialogClickListener.java calls.
package com.vungle.ads.internal.presenter;

public class f_2 {
    public static void a(f_2 presenter, android.content.DialogInterface dialog, int which) {
    }

    public static void b(f_2 presenter, android.content.DialogInterface dialog) {
    }
}
