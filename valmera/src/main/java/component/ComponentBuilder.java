/*
 * Declares a Dagger component that fills the @Inject members of background services. It takes its
 * bindings from ApplicationComponent and ActivityModule under the PerActivity scope, and each
 * overload below serves one service type.
 */
package component;

import co.valmera.app.ui.common.attachment.AttachmentUploadService;
import dagger.Component;
import injection.ApplicationComponent;
import module.ActivityModule;

/** A service's graph, built on the app's graph; dagger-compiler writes DaggerComponentBuilder from it. */
@f5.PerActivity
@Component(dependencies = ApplicationComponent.class, modules = ActivityModule.class)
public interface ComponentBuilder {
    /**
     * Dagger picks the overload by static type, so it fills only the members of the declared class
     * and its supertypes, never those of a subclass.
     */
    void inject(AttachmentUploadService service);

    void inject(co.valmera.app.ui.tutor.batchdetails.announcements.sendservice.SendNewNoticeService service);

    void inject(co.valmera.app.ui.common.chat.SendChatMessageService service);

    void inject(co.valmera.app.ui.tutor.batchdetails.resources.playvideo.youtubeanalytics.YoutubeAnalyticsService service);

    void inject(co.valmera.app.cloudmessaging.handle.FcmMessagingService service);

    void inject(co.valmera.app.ui.common.jwplayer.updatesubscriberservice.SubscriberUpdateService service);
}
