package re;

import s5.MvpView;

/** The fee record form: the org's fee settings (EzCredit state) come back through MvpView. */
public interface FeeRecordView extends MvpView {
}
