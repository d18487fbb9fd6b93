/*
 * Creates one Holder for each instance at construction, using the host activity's support fragment
 * manager, and keeps it in a package-visible field.
 */
package app.fragment;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

public class SupportFragmentHolder {

    static final Object LOCK = new Object();

    public interface Holder<V> {
    }

    Holder<Object> holder;

    public SupportFragmentHolder(FragmentActivity hostActivity) {
        holder = createHolder(hostActivity.getSupportFragmentManager());
    }

    private Holder<Object> createHolder(FragmentManager fragmentManager) {
        return new Holder<Object>() {
        };
    }
}
