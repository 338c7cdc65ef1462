/*
 * Dependency graph interface that Application builds through DaggerApplicationComponent with
 * MainModule and RestModule. Each inject overload fills the injected fields of the object passed
 * to it. Java picks the overload from the argument's declared type, and Dagger injects that type
 * and its supertypes only, so a subclass passed as its base type receives only the base type's
 * fields. apiClient gives the REST client to code that is not injected, such as the
 * payload-signing path in Application. Because updateComponent replaces the graph, objects
 * injected earlier keep what the old graph gave them.
 */
package com.galtara.walker;

import com.galtara.common.util.deeplink.LinkDispatcherActivity;
import com.galtara.walker.manager.BrazeBroadCastReceiver;
import com.galtara.walker.manager.FeatureFlagsManager;
import com.galtara.walker.manager.SplitClientManager;
import com.galtara.walker.manager.WagEventsManager;
import com.galtara.walker.model.viewmodel.DynamicPricingViewModel;
import com.galtara.walker.model.viewmodel.services.ServicesViewModel;
import com.galtara.walker.rest.ApiClient;
import com.galtara.walker.service.InProgressWalkLocationService;
import com.galtara.walker.ui.activity.BaseActivity;
import com.galtara.walker.ui.activity.EmergencyCallActivity;
import com.galtara.walker.ui.activity.WalkReportCardActivity;
import com.galtara.walker.ui.chat.ChatMessageActivity;
import com.galtara.walker.ui.fragment.AutoInstantPaySettingsBottomSheet;
import com.galtara.walker.ui.fragment.BaseDialogFragment;
import com.galtara.walker.ui.fragment.BaseFragment;
import com.galtara.walker.ui.fragment.BookedWalksFragment;
import com.galtara.walker.ui.fragment.EndServiceEarlyReasonsFragment;
import com.galtara.walker.ui.fragment.LiveWalkPeePoopBottomSheet;
import com.galtara.walker.ui.fragment.PayForItBottomSheet;
import com.galtara.walker.ui.fragment.ServiceRequestsFragment;
import com.galtara.walker.ui.fragment.SubmitEtaDialogFragment;
import com.galtara.walker.ui.fragment.WalkerEarningInstantPayBottomSheet;
import com.galtara.walker.ui.fragment.WalkerEtaBottomSheet;
import com.galtara.walker.ui.fragment.dialog.PetParentMatchNotesBottomSheet;
import com.galtara.walker.view.activity.OnMyWayActivity;
import com.galtara.walker.view.activity.RateWagCategoryDetailsActivity;
import com.galtara.walker.view.activity.RateWagExperienceActivity;
import com.galtara.walker.view.fragment.FeedAvailableRequestedFragment;
import com.galtara.walker.view.fragment.FeedBaseFragment;
import com.galtara.walker.view.fragment.FeedFragment;
import com.galtara.walker.view.fragment.dialogfragment.Sent1099DocumentConfirmBottomSheetDialog;

public interface ApplicationComponent {
  /**
   * Base classes such as BaseActivity and BaseFragment are listed next to subclasses of their
   * kind. A subclass whose own fields need injection must call its own overload, for example
   * FeedFragment rather than FeedBaseFragment.
   */
  void inject(BaseActivity baseActivity);

  void inject(ChatMessageActivity chatMessageActivity);

  void inject(EmergencyCallActivity emergencyCallActivity);

  void inject(WalkReportCardActivity walkReportCardActivity);

  void inject(LinkDispatcherActivity linkDispatcherActivity);

  void inject(RateWagExperienceActivity rateWagExperienceActivity);

  void inject(RateWagCategoryDetailsActivity rateWagCategoryDetailsActivity);

  void inject(OnMyWayActivity onMyWayActivity);

  void inject(BaseFragment baseFragment);

  void inject(BaseDialogFragment baseDialogFragment);

  void inject(SubmitEtaDialogFragment submitEtaDialogFragment);

  void inject(ServiceRequestsFragment serviceRequestsFragment);

  void inject(BookedWalksFragment bookedWalksFragment);

  void inject(FeedBaseFragment feedBaseFragment);

  void inject(FeedAvailableRequestedFragment feedAvailableRequestedFragment);

  void inject(FeedFragment feedFragment);

  void inject(WalkerEarningInstantPayBottomSheet walkerEarningInstantPayBottomSheet);

  void inject(WalkerEtaBottomSheet walkerEtaBottomSheet);

  void inject(LiveWalkPeePoopBottomSheet liveWalkPeePoopBottomSheet);

  void inject(Sent1099DocumentConfirmBottomSheetDialog sent1099DocumentConfirmBottomSheetDialog);

  void inject(EndServiceEarlyReasonsFragment endServiceEarlyReasonsFragment);

  void inject(PayForItBottomSheet payForItBottomSheet);

  void inject(AutoInstantPaySettingsBottomSheet autoInstantPaySettingsBottomSheet);

  void inject(PetParentMatchNotesBottomSheet petParentMatchNotesBottomSheet);

  /**
   * The broadcast receiver, the managers, the view models and the service are filled only when
   * something calls inject with them; these methods do not construct them.
   */
  void inject(BrazeBroadCastReceiver brazeBroadCastReceiver);

  void inject(WagEventsManager wagEventsManager);

  void inject(FeatureFlagsManager featureFlagsManager);

  /**
   * Application.updateComponent calls this on every rebuild of the graph.
   */
  void inject(Application application);

  void inject(SplitClientManager splitClientManager);

  void inject(ServicesViewModel servicesViewModel);

  void inject(DynamicPricingViewModel dynamicPricingViewModel);

  void inject(InProgressWalkLocationService inProgressWalkLocationService);

  /**
   * Returns the ApiClient from this graph. Application calls it for each sign request, on
   * whichever graph is current at the time.
   */
  ApiClient apiClient();
}
