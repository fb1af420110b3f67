/*
 * View side of the selection presenter: it receives the loaded fee structures and the course or
 * subject the server just created.
 */
package selection;

import java.util.ArrayList;

import co.valmera.app.data.model.base.NameId;
import co.valmera.app.data.model.payments.structure.FeeStructure;
import s5.MvpView;

/** The picker screen (SelectActivity): told the fee structures it lists, and an item just created. */
public interface DrawerAdapter extends MvpView {
    void onFeeStructuresLoaded(ArrayList<FeeStructure> feeStructures);

    void onNameIdSelected(NameId nameId);
}
