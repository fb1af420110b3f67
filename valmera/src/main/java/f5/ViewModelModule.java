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
}
