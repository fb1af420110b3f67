package f5;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Module;
import dagger.multibindings.IntoMap;
import s5.ViewModelKey;
import login.LoginViewModel;
import qb.KycViewModel;
import viewmodel.BottomSheetActivityViewModel;
import viewmodel.SplashViewModel;

/** The view models s5.ViewModelFactory can make. */
@Module
public abstract class ViewModelModule {
    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel.class)
    abstract ViewModel splashViewModel(SplashViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(LoginViewModel.class)
    abstract ViewModel loginViewModel(LoginViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(KycViewModel.class)
    abstract ViewModel kycViewModel(KycViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(BottomSheetActivityViewModel.class)
    abstract ViewModel bottomSheetActivityViewModel(BottomSheetActivityViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewmodels.ImportTestViewModel.class)
    abstract ViewModel importTestViewModel(viewmodels.ImportTestViewModel viewModel); // P6

    @Binds
    @IntoMap
    @ViewModelKey(t5.MViewModel.class)
    abstract ViewModel mViewModel(t5.MViewModel viewModel); // P1

    @Binds
    @IntoMap
    @ViewModelKey(livesession.EndSessionViewModel.class)
    abstract ViewModel endSessionViewModel(livesession.EndSessionViewModel viewModel); // P6

    @Binds
    @IntoMap
    @ViewModelKey(livesession.LiveSessionViewModel.class)
    abstract ViewModel liveSessionViewModel(livesession.LiveSessionViewModel viewModel); // P6

    @Binds
    @IntoMap
    @ViewModelKey(wc.AddContactViewModel.class)
    abstract ViewModel addContactViewModel(wc.AddContactViewModel viewModel); // P2
}
