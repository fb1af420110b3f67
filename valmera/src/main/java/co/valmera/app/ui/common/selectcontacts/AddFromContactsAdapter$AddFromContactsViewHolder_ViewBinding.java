/*
 * Connects the views in one contact row to the fields of the adapter's view holder, and sends
 * clicks on the checkbox and on the whole row layout to the holder's single onClick handler. The
 * constructor looks up each view by id in the inflated row and keeps the two clickable views so
 * that unbind can detach their listeners later. Unbind may run only once; after it, every bound
 * field is null.
 */
package co.valmera.app.ui.common.selectcontacts;

import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;

import co.valmera.app.R;

import com.github.siyamed.shapeimageview.CircularImageView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding implements Unbinder
{
    /**
     * This is the holder being bound. Unbind sets it to null, which is how a second unbind call is
     * detected.
     */
    public AddFromContactsAdapter.AddFromContactsViewHolder target;
    /**
     * This is kept so unbind can still reach the checkbox to remove its listener after the
     * holder's own field has been cleared.
     */
    public View cbContactSelectView;

    public View layoutAddFromContactsView;

    public AddFromContactsAdapter$AddFromContactsViewHolder_ViewBinding(final AddFromContactsAdapter.AddFromContactsViewHolder target, View source)
    {
        this.target = target;

        // Required lookups fail at once, naming the quoted field, if the row layout lacks the id
        // or the view has another type.
        target.iv_contact_image = Utils.findRequiredViewAsType(source, R.id.iv_contact_image, "field 'iv_contact_image'", CircularImageView.class);
        target.tv_contact_name = Utils.findRequiredViewAsType(source, R.id.tv_contact_name, "field 'tv_contact_name'", TextView.class);
        target.tv_contact_number = Utils.findRequiredViewAsType(source, R.id.tv_contact_number, "field 'tv_contact_number'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.cb_contact_select, "field 'cb_contact_select' and method 'onClick'");
        target.cb_contact_select = Utils.castView(view, R.id.cb_contact_select, "field 'cb_contact_select'",CheckBox.class);
        cbContactSelectView = view;
        // The debouncing listener drops clicks that arrive just after another one, so a fast
        // double tap toggles the selection once rather than twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }

        });
        view = Utils.findRequiredView(source, R.id.layout_add_from_contacts, "field 'layout_add_from_contacts' and method 'onClick'");
        target.layout_add_from_contacts = Utils.castView(view, R.id.layout_add_from_contacts, "field 'layout_add_from_contacts'",LinearLayout.class);
        layoutAddFromContactsView = view;
        // The row layout goes to the same handler, so tapping anywhere in the row acts like
        // tapping the checkbox.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0)
            {
                target.onClick();
            }

        });
        target.common_layout_footer = Utils.findRequiredView(source, R.id.common_layout_footer, "field 'common_layout_footer'");
    }

    @Override
    public void unbind()
    {
        AddFromContactsAdapter.AddFromContactsViewHolder target = this.target;
        // This guards against a second unbind, which would otherwise fail on the already cleared
        // view references.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.iv_contact_image = null;
        target.tv_contact_name = null;
        target.tv_contact_number = null;
        target.cb_contact_select = null;
        target.layout_add_from_contacts = null;
        target.common_layout_footer = null;

        // Removing the listeners drops the anonymous classes' references to the old holder.
        cbContactSelectView.setOnClickListener(null);
        cbContactSelectView = null;
        layoutAddFromContactsView.setOnClickListener(null);
        layoutAddFromContactsView = null;
    }

}
