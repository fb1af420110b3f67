/*
 * Fills Dagger's map of view models. Each abstract method here puts one view model class into that
 * map, under the key given by its @ViewModelKey. The factory in s5 makes view models from this
 * module, so a screen can get a view model only if its class is listed here. Dagger, not app code,
 * reads these declarations and writes the bodies. That is why the methods have no implementation
 * and are never called directly.
 */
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
    @ViewModelKey(viewmodel.AddResourceViewModel.class)
    abstract ViewModel addResourceViewModel(viewmodel.AddResourceViewModel viewModel);

    /**
     * Two entries with the same key make Dagger fail at compile time, so each view model class can
     * be listed only once.
     */
    @Binds
    @IntoMap
    @ViewModelKey(viewmodels.StoreFacultiesViewModel.class)
    abstract ViewModel storeFacultiesViewModel(viewmodels.StoreFacultiesViewModel viewModel); // faculties

    @Binds
    @IntoMap
    @ViewModelKey(webstore.StoreCommonWebViewModel.class)
    abstract ViewModel storeCommonWebViewModel(webstore.StoreCommonWebViewModel viewModel);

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
    abstract ViewModel importTestViewModel(viewmodels.ImportTestViewModel viewModel);

    /**
     * Method names only need to be unique within this module. Dagger does not use them to build
     * the map, which is keyed by class alone.
     */
    @Binds
    @IntoMap
    @ViewModelKey(t5.MViewModel.class)
    abstract ViewModel mViewModel(t5.MViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(livesession.EndSessionViewModel.class)
    abstract ViewModel endSessionViewModel(livesession.EndSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(livesession.LiveSessionViewModel.class)
    abstract ViewModel liveSessionViewModel(livesession.LiveSessionViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(q5.SessionPreviewViewModel.class)
    abstract ViewModel sessionPreviewViewModel(q5.SessionPreviewViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(wc.AddContactViewModel.class)
    abstract ViewModel addContactViewModel(wc.AddContactViewModel viewModel);
    @Binds
    @IntoMap
    @ViewModelKey(viewmodel.DrawerViewModel.class)
    abstract ViewModel drawerViewModel(viewmodel.DrawerViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(e6.FeedbackViewModel.class)
    abstract ViewModel feedbackViewModel(e6.FeedbackViewModel viewModel);

    /**
     * Order in this module has no effect, because Dagger builds the map from all entries together;
     * a new entry can go anywhere in the class.
     */
    @Binds
    @IntoMap
    @ViewModelKey(t6.CategoriesViewModel.class)
    abstract ViewModel categoriesViewModel(t6.CategoriesViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(d7.FreeResourcesViewModel.class)
    abstract ViewModel freeResourcesViewModel(d7.FreeResourcesViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(live.CourseListLiveViewModel.class)
    abstract ViewModel courseListLiveViewModel(live.CourseListLiveViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(s9.ShipmentAddressViewModel.class)
    abstract ViewModel shipmentAddressViewModel(s9.ShipmentAddressViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(s9.AddAddressViewModel.class)
    abstract ViewModel addAddressViewModel(s9.AddAddressViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(i7.StudyMaterialViewModel.class)
    abstract ViewModel studyMaterialViewModel(i7.StudyMaterialViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(k7.PermissionUseCase.class)
    abstract ViewModel newFolderViewModel(k7.PermissionUseCase viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(yb.BatchDetailsViewModel.class)
    abstract ViewModel batchDetailsViewModel(yb.BatchDetailsViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(collateral.MarketingCollateralViewModel.class)
    abstract ViewModel marketingCollateralViewModel(collateral.MarketingCollateralViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(sf.VideoEditFormViewModel.class)
    abstract ViewModel videoEditFormViewModel(sf.VideoEditFormViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewmodel.SceneViewModel.class)
    abstract ViewModel sceneViewModel(viewmodel.SceneViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewmodels.MyVideosViewModel.class)
    abstract ViewModel myVideosViewModel(viewmodels.MyVideosViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(viewmodel.GrowVideoPlayViewModel.class)
    abstract ViewModel growVideoPlayViewModel(viewmodel.GrowVideoPlayViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(m8.SignUpViewModel.class)
    abstract ViewModel signUpViewModel(m8.SignUpViewModel viewModel); // sign-up

    @Binds
    @IntoMap
    @ViewModelKey(videoplayer.PlayerViewModel.class)
    abstract ViewModel playerViewModel(videoplayer.PlayerViewModel viewModel); // vmisc
    @Binds
    @IntoMap
    @ViewModelKey(answersheet.UploadAnswerSheetViewModel.class)
    abstract ViewModel uploadAnswerSheetViewModel(answersheet.UploadAnswerSheetViewModel viewModel);

    @Binds
    @IntoMap
    @ViewModelKey(env.BuildInfoViewModel.class)
    abstract ViewModel buildInfoViewModel(env.BuildInfoViewModel viewModel);
}
