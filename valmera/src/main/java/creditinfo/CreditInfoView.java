/*
 * Callbacks for the credit info screen: the fetched info, or a failure without details.
 */
package creditinfo;

import co.valmera.app.data.model.credit.CreditInfo;

/** The credit info screen, as its presenter reports to it. */
public interface CreditInfoView {
    void onCreditInfoError();

    void onCreditInfoFetched(CreditInfo info);
}
