// Stand-in for the SlimAdapter library: the views of one row, chainable.
package net.idik.lib.slimadapter.viewinjector;

import android.view.View;

public interface IViewInjector {
    <V extends View> V findViewById(int id);

    IViewInjector text(int id, CharSequence text);

    IViewInjector clicked(int id, View.OnClickListener listener);
}
