/*
 * Looks up the settings screen's views in a view tree, stores many of them in the target
 * activity's fields, and wires click handlers on clickable views to the activity's action methods.
 * The constructor does all binding in one pass. Each view is checked to exist and, where a type is
 * named, to have that type; otherwise an IllegalStateException stops the binding. Every view given
 * a listener is also kept in a field of this object so that unbind can later detach it. Construct
 * once on the main thread, then call unbind at most once, since a second call throws.
 */
package com.dorsanex.tvguide;

import android.support.annotation.UiThread;
import android.support.annotation.CallSuper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Holds the activity and one field per view that has a click listener. Those fields exist only so
 * unbind can detach each listener. For the click-only views near the end of the constructor, they
 * are the only reference kept.
 */
public class SettingActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind; unbind treats null here as the sign that bindings
     * were already cleared.
     */
    private SettingActivity target;
    /**
     * The view fields from here on are used as they are named. Each is set once in the constructor
     * right after its view is found, and cleared in unbind after its listener is removed.
     */
    private View view2131820969;
    private View view2131820973;
    private View view2131821058;
    private View view2131820998;
    private View view2131821000;
    private View view2131820985;
    private View view2131821004;
    private View view2131821006;
    private View view2131821042;
    private View view2131821044;
    private View view2131821038;
    private View view2131821040;
    private View view2131821034;
    private View view2131821036;
    private View view2131821061;
    private View view2131821054;
    private View view2131821002;
    private View view2131821071;
    private View view2131821070;
    private View view2131821072;
    private View view2131820995;
    private View view2131821073;
    private View view2131820975;
    private View view2131820997;
    private View view2131821032;
    private View view2131821068;
    private View view2131821029;
    private View view2131821047;
    private View view2131820776;
    private View view2131820988;
    private View view2131821025;
    private View view2131820983;
    private View view2131820980;
    private View view2131821019;
    private View view2131821065;
    private View view2131820977;
    private View view2131821016;
    private View view2131820992;
    private View view2131821051;
    private View view2131821009;
    private View view2131821012;

    @UiThread
    public SettingActivity_ViewBinding(SettingActivity target) {
        // Uses the decor view as the search root, so every id below is looked up across the
        // activity's whole window. The activity must already have its content view set, or the
        // first required lookup throws.
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Does the actual binding. Source is the root searched for each id, so it can be any view
     * whose subtree holds all the ids listed below.
     */
    @UiThread
    public SettingActivity_ViewBinding(final SettingActivity target, View source) {
        // Kept so unbind can reach the activity. The anonymous listeners below capture the final
        // parameter directly rather than this field, so clearing this field alone would not
        // release them.
        this.target = target;

        // Reused for each view that needs both a field and a listener, or a listener alone, so the
        // same found view can be cast, stored and wired without a second lookup.
        View view;
        // findRequiredViewAsType throws IllegalStateException if the id is absent under source or
        // the view is not a CheckBox; the quoted text only names the field in that error message.
        // The id and field names differ here, so renaming either side means checking the other.
        target.checkBoxShowHDLink = Utils.findRequiredViewAsType(source, R.id.checkBoxShowHd, "field 'checkBoxShowHDLink'", CheckBox.class);
        target.checkboxWarning = Utils.findRequiredViewAsType(source, R.id.checkboxWarning, "field 'checkboxWarning'", CheckBox.class);
        target.tvPathSyncWatched = Utils.findRequiredViewAsType(source, R.id.tvPathSyncWatched, "field 'tvPathSyncWatched'", TextView.class);
        target.tvPathSyncRecent = Utils.findRequiredViewAsType(source, R.id.tvPathSyncRecent, "field 'tvPathSyncRecent'", TextView.class);
        target.tvPathSyncWatchList = Utils.findRequiredViewAsType(source, R.id.tvPathSyncWatchList, "field 'tvPathSyncWatchList'", TextView.class);
        // Field and id names are ordered differently here (tvPathRestore... against
        // tvRestorePath...), so matching a field to its layout entry needs the id, not the field
        // name.
        target.tvPathRestoreWatchList = Utils.findRequiredViewAsType(source, R.id.tvRestorePathWatchList, "field 'tvPathRestoreWatchList'", TextView.class);
        target.tvPathRestoreRecent = Utils.findRequiredViewAsType(source, R.id.tvRestorePathRecent, "field 'tvPathRestoreRecent'", TextView.class);
        target.tvPathRestoreWatched = Utils.findRequiredViewAsType(source, R.id.tvRestorePathWatched, "field 'tvPathRestoreWatched'", TextView.class);
        // findRequiredView checks only presence, not type, so vAll is bound as a plain View.
        target.vAll = Utils.findRequiredView(source, R.id.all, "field 'vAll'");
        target.tvKeyAlluc = Utils.findRequiredViewAsType(source, R.id.tvKeyAlluc, "field 'tvKeyAlluc'", TextView.class);
        target.cbEnableAdult = Utils.findRequiredViewAsType(source, R.id.checkboxEnableAdult, "field 'cbEnableAdult'", CheckBox.class);
        // The id is cbSynWhenUpdate while the field is cbSyncWhenUpdate; the matching click target
        // vAutoSynWhenUpdate is wired further down to autoSyncWhenUpdate.
        target.cbSyncWhenUpdate = Utils.findRequiredViewAsType(source, R.id.cbSynWhenUpdate, "field 'cbSyncWhenUpdate'", CheckBox.class);
        target.cbHideEpisode = Utils.findRequiredViewAsType(source, R.id.cbHideEpisode, "field 'cbHideEpisode'", CheckBox.class);
        target.cbHideSeason = Utils.findRequiredViewAsType(source, R.id.cbHideSeason, "field 'cbHideSeason'", CheckBox.class);
        target.tvLogintrak = Utils.findRequiredViewAsType(source, R.id.tvloginTrakt, "field 'tvLogintrak'", TextView.class);
        // One lookup serves two purposes: the found view is cast into the activity's ImageView
        // field and also given a click listener. That is why the description names both the field
        // and the method.
        view = Utils.findRequiredView(source, R.id.imgLoginTrakt, "field 'imgLoginTrakt' and method 'loginTrakt'");
        target.imgLoginTrakt = Utils.castView(view, R.id.imgLoginTrakt, "field 'imgLoginTrakt'", ImageView.class);
        // Kept so unbind can remove this listener; the activity's own field for the same view is
        // cleared separately.
        this.view2131820969 = view;
        // DebouncingOnClickListener shares one enabled flag across all its instances. A click
        // clears the flag, posts a task to the main thread to set it again, then calls doClick, so
        // a second click on this or any other bound view before that task runs is dropped.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginTrakt();
            }
        });
        // Same pattern as the login image: a typed field in the activity plus a listener held here
        // for unbind.
        view = Utils.findRequiredView(source, R.id.imgLogoutTrakt, "field 'imgLogoutTrakt' and method 'logoutTrakt'");
        target.imgLogoutTrakt = Utils.castView(view, R.id.imgLogoutTrakt, "field 'imgLogoutTrakt'", ImageView.class);
        this.view2131820973 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.logoutTrakt();
            }
        });
        target.tvNameLogin = Utils.findRequiredViewAsType(source, R.id.tvNameLogin, "field 'tvNameLogin'", TextView.class);
        target.tvStatusRealDebrid = Utils.findRequiredViewAsType(source, R.id.tvStatusRealDebrid, "field 'tvStatusRealDebrid'", TextView.class);
        // Again cast to ImageView and wired, so imgRealDebrid in the layout must be an ImageView
        // or binding stops with an IllegalStateException.
        view = Utils.findRequiredView(source, R.id.imgRealDebrid, "field 'imgRealDebrid' and method 'loginRealDebrid'");
        target.imgRealDebrid = Utils.castView(view, R.id.imgRealDebrid, "field 'imgRealDebrid'", ImageView.class);
        this.view2131821058 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginRealDebrid();
            }
        });
        // Bound without a type check, like vAll.
        target.vExtend = Utils.findRequiredView(source, R.id.vPlayerExtend, "field 'vExtend'");
        target.tvPath = Utils.findRequiredViewAsType(source, R.id.tvPath, "field 'tvPath'", TextView.class);
        // Two subtitle TextViews are bound; the click targets imgChooseSub and imgChooseSubTwo
        // near the end route to a separate handler for each.
        target.tvSubtitle = Utils.findRequiredViewAsType(source, R.id.tvSubtitle, "field 'tvSubtitle'", TextView.class);
        target.tvSubtitleTwo = Utils.findRequiredViewAsType(source, R.id.tvSubtitleTwo, "field 'tvSubtitleTwo'", TextView.class);
        // imgColor is a field only; clicks on the colour choice go through the separate view
        // imgSubtitleColor.
        target.imgColor = Utils.findRequiredViewAsType(source, R.id.imgColor, "field 'imgColor'", ImageView.class);
        target.tvSubtitleSize = Utils.findRequiredViewAsType(source, R.id.tvSubtitleSize, "field 'tvSubtitleSize'", TextView.class);
        // Several settings are split this way: a CheckBox field here and a separate clickable view
        // bound later, such as imgParallel for this one.
        target.cbParallel = Utils.findRequiredViewAsType(source, R.id.checkboxParallel, "field 'cbParallel'", CheckBox.class);
        target.tvDefaultTab = Utils.findRequiredViewAsType(source, R.id.tvDefaultTab, "field 'tvDefaultTab'", TextView.class);
        target.tvPlayer = Utils.findRequiredViewAsType(source, R.id.tvPlayer, "field 'tvPlayer'", TextView.class);
        target.tvOpenSubtitle = Utils.findRequiredViewAsType(source, R.id.tvOpenSubtitle, "field 'tvOpenSubtitle'", TextView.class);
        target.cbAutoPlayNextEpisode = Utils.findRequiredViewAsType(source, R.id.cbAutoPlayNextEpisode, "field 'cbAutoPlayNextEpisode'", CheckBox.class);
        target.cbAutoPlaysub = Utils.findRequiredViewAsType(source, R.id.cbAutoPlaySub, "field 'cbAutoPlaysub'", CheckBox.class);
        target.cbHidePoster = Utils.findRequiredViewAsType(source, R.id.cbHidePoster, "field 'cbHidePoster'", CheckBox.class);
        target.cbHideTitleAndYear = Utils.findRequiredViewAsType(source, R.id.cbHideTitleAndYear, "field 'cbHideTitleAndYear'", CheckBox.class);
        // Assigned without castView, so the activity's field accepts any View. The same view also
        // gets a listener, making it both a field and a click target.
        view = Utils.findRequiredView(source, R.id.vAutoPlayNextEpisode, "field 'vAutoPlayNextEpisode' and method 'autoPlayNextEpisode'");
        target.vAutoPlayNextEpisode = view;
        this.view2131820998 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autoPlayNextEpisode();
            }
        });
        // vAutoPlaySub follows the same field-and-target pattern as vAutoPlayNextEpisode.
        view = Utils.findRequiredView(source, R.id.vAutoPlaySub, "field 'vAutoPlaySub' and method 'autoPlaySub'");
        target.vAutoPlaySub = view;
        this.view2131821000 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autoPlaySub();
            }
        });
        // Id and field names differ (tvNumberLinkAuto against tvNumberOfLinkAutoPlay); the click
        // target for the same setting is the separate view vNumberLinkAuto, bound further down.
        target.tvNumberOfLinkAutoPlay = Utils.findRequiredViewAsType(source, R.id.tvNumberLinkAuto, "field 'tvNumberOfLinkAutoPlay'", TextView.class);
        target.cbOnlyShowRealDebrid = Utils.findRequiredViewAsType(source, R.id.cbOnlyShowRealdebrid, "field 'cbOnlyShowRealDebrid'", CheckBox.class);
        target.tvDefaultContinueAction = Utils.findRequiredViewAsType(source, R.id.tvDefaultContinueAction, "field 'tvDefaultContinueAction'", TextView.class);
        target.tvLoginPremiumize = Utils.findRequiredViewAsType(source, R.id.tvLoginPremiumize, "field 'tvLoginPremiumize'", TextView.class);
        target.tvStatusPremiumize = Utils.findRequiredViewAsType(source, R.id.tvStatusPremiumize, "field 'tvStatusPremiumize'", TextView.class);
        // From here on the views are click targets only. The activity gets no field for them, so
        // the binding field is the one reference kept and the description names just the method.
        view = Utils.findRequiredView(source, R.id.vDefaultContinueAction, "method 'defaultActionContinue'");
        this.view2131820985 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.defaultActionContinue();
            }
        });
        view = Utils.findRequiredView(source, R.id.vHidePoster, "method 'hidePoster'");
        this.view2131821004 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hidePoster();
            }
        });
        view = Utils.findRequiredView(source, R.id.vHideTitleAndYear, "method 'hideTitleAndYear'");
        this.view2131821006 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideTitleAndYear();
            }
        });
        // The sync and restore entries come in pairs for recent, watched and watchlist, each on
        // its own view with its own handler; the TextViews named tvPathSync... and
        // tvPathRestore... were bound near the top.
        view = Utils.findRequiredView(source, R.id.vSyncRecent, "method 'syncRecent'");
        this.view2131821042 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncRecent();
            }
        });
        // Each restore view calls its own handler rather than sharing one with its sync partner,
        // so the two actions never share a single view.
        view = Utils.findRequiredView(source, R.id.vRestoreRecent, "method 'resotreRecent'");
        this.view2131821044 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.resotreRecent();
            }
        });
        view = Utils.findRequiredView(source, R.id.vSyncWatched, "method 'syncWatched'");
        this.view2131821038 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncWatched();
            }
        });
        view = Utils.findRequiredView(source, R.id.vRestoreWatched, "method 'restoreWatched'");
        this.view2131821040 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restoreWatched();
            }
        });
        view = Utils.findRequiredView(source, R.id.vSyncWatchlist, "method 'syncWatchList'");
        this.view2131821034 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.syncWatchList();
            }
        });
        view = Utils.findRequiredView(source, R.id.vRestoreWatchlist, "method 'restoreWatchList'");
        this.view2131821036 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.restoreWatchList();
            }
        });
        view = Utils.findRequiredView(source, R.id.vOnlyRealdebrid, "method 'onlyShowRealDebrid'");
        this.view2131821061 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onlyShowRealDebrid();
            }
        });
        // imgLoginPremiumize is only a click target, while tvLoginPremiumize and
        // tvStatusPremiumize, bound above, are fields.
        view = Utils.findRequiredView(source, R.id.imgLoginPremiumize, "method 'loginPremiumize'");
        this.view2131821054 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginPremiumize();
            }
        });
        view = Utils.findRequiredView(source, R.id.vNumberLinkAuto, "method 'showDialogLink'");
        this.view2131821002 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDialogLink();
            }
        });
        // These views have no activity field at all. If the layout lacks any of them, the
        // constructor still throws, even though the activity never touches them directly.
        view = Utils.findRequiredView(source, R.id.imgFocusDonate, "method 'donate'");
        this.view2131821071 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.donate();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgFocusFollow, "method 'followTwitter'");
        this.view2131821070 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.followTwitter();
            }
        });
        // tvAbout and tvFaq are TextView ids used here only as click targets; findRequiredView
        // does not check their type.
        view = Utils.findRequiredView(source, R.id.tvAbout, "method 'clickAbout'");
        this.view2131821072 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickAbout();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgNotifiation, "method 'showNotification'");
        this.view2131820995 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showNotification();
            }
        });
        view = Utils.findRequiredView(source, R.id.tvFaq, "method 'showFaq'");
        this.view2131821073 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showFaq();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgUpdate, "method 'update'");
        this.view2131820975 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.update();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDeleteHistory, "method 'deleteHistory'");
        this.view2131820997 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.deleteHistory();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSubtitleSize, "method 'chooseSubtitleSize'");
        this.view2131821032 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseSubtitleSize();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDefaultTab, "method 'openDefaultTab'");
        this.view2131821068 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.openDefaultTab();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgSubtitleColor, "method 'changeSubtitleColor'");
        this.view2131821029 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.changeSubtitleColor();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgAllucApi, "method 'showDialogInputAllucApi'");
        this.view2131821047 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDialogInputAllucApi();
            }
        });
        // This view shares the debouncing flag too, so tapping it right after another bound view
        // can be ignored until the main thread runs the re-enable task.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'back'");
        this.view2131820776 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.back();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgDownloadPath, "method 'chooseFolder'");
        this.view2131820988 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.chooseFolder();
            }
        });
        // imgEnableAdult, imgHideEpisode and imgHideSeason pair with the CheckBox fields
        // cbEnableAdult, cbHideEpisode and cbHideSeason bound near the top.
        view = Utils.findRequiredView(source, R.id.imgEnableAdult, "method 'enableAdult'");
        this.view2131821025 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.enableAdult();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideEpisode, "method 'hideEpisode'");
        this.view2131820983 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideEpisode();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgHideSeason, "method 'hideSeason'");
        this.view2131820980 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.hideSeason();
            }
        });
        view = Utils.findRequiredView(source, R.id.vAutoSynWhenUpdate, "method 'autoSyncWhenUpdate'");
        this.view2131821019 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.autoSyncWhenUpdate();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgParallel, "method 'parallelSources'");
        this.view2131821065 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.parallelSources();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgShowHDOnly, "method 'showHdLinkOnly'");
        this.view2131820977 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showHdLinkOnly();
            }
        });
        // imgPlayerExtend is the click target; vExtend, bound earlier as a plain View, has a
        // separate id.
        view = Utils.findRequiredView(source, R.id.imgPlayerExtend, "method 'clickExtend'");
        this.view2131821016 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.clickExtend();
            }
        });
        // imgWarningData pairs with the checkboxWarning field bound at the start.
        view = Utils.findRequiredView(source, R.id.imgWarningData, "method 'warningData'");
        this.view2131820992 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.warningData();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgOpenSubtitle, "method 'loginOpenSubtitle'");
        this.view2131821051 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.loginOpenSubtitle();
            }
        });
        view = Utils.findRequiredView(source, R.id.imgChooseSub, "method 'showDialogChooseSub'");
        this.view2131821009 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDialogChooseSub();
            }
        });
        // If any lookup in this constructor throws, the fields and listeners bound before it stay
        // set, and no binding object is returned to call unbind on.
        view = Utils.findRequiredView(source, R.id.imgChooseSubTwo, "method 'showDialogChooseSubTwo'");
        this.view2131821012 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.showDialogChooseSubTwo();
            }
        });
    }

    /**
     * Releases everything the constructor set: clears the activity's view fields and removes each
     * listener added above. A second call throws instead of repeating the work.
     */
    @Override
    @CallSuper
    public void unbind() {
        // Read into a local so the field can be nulled at once while the rest of the method still
        // uses the activity.
        SettingActivity target = this.target;
        // The null check makes unbind single-use; it throws rather than silently doing nothing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the field resets, so even if a later step throws, a repeat call reports
        // the bindings as cleared.
        this.target = null;


        // Nulls every field the constructor filled, in the same order, so activity code that reads
        // these views after unbind finds null.
        target.checkBoxShowHDLink = null;
        target.checkboxWarning = null;
        target.tvPathSyncWatched = null;
        target.tvPathSyncRecent = null;
        target.tvPathSyncWatchList = null;
        target.tvPathRestoreWatchList = null;
        target.tvPathRestoreRecent = null;
        target.tvPathRestoreWatched = null;
        target.vAll = null;
        target.tvKeyAlluc = null;
        target.cbEnableAdult = null;
        target.cbSyncWhenUpdate = null;
        target.cbHideEpisode = null;
        target.cbHideSeason = null;
        target.tvLogintrak = null;
        target.imgLoginTrakt = null;
        target.imgLogoutTrakt = null;
        target.tvNameLogin = null;
        target.tvStatusRealDebrid = null;
        target.imgRealDebrid = null;
        target.vExtend = null;
        target.tvPath = null;
        target.tvSubtitle = null;
        target.tvSubtitleTwo = null;
        target.imgColor = null;
        target.tvSubtitleSize = null;
        target.cbParallel = null;
        target.tvDefaultTab = null;
        target.tvPlayer = null;
        target.tvOpenSubtitle = null;
        target.cbAutoPlayNextEpisode = null;
        target.cbAutoPlaysub = null;
        target.cbHidePoster = null;
        target.cbHideTitleAndYear = null;
        target.vAutoPlayNextEpisode = null;
        target.vAutoPlaySub = null;
        target.tvNumberOfLinkAutoPlay = null;
        target.cbOnlyShowRealDebrid = null;
        target.tvDefaultContinueAction = null;
        target.tvLoginPremiumize = null;
        target.tvStatusPremiumize = null;
        // Each listener is removed before its reference is dropped. The listener captured the
        // activity, so a view still holding it could call into the activity and keep it reachable.
        this.view2131820969.setOnClickListener(null);
        this.view2131820969 = null;
        this.view2131820973.setOnClickListener(null);
        this.view2131820973 = null;
        this.view2131821058.setOnClickListener(null);
        this.view2131821058 = null;
        this.view2131820998.setOnClickListener(null);
        this.view2131820998 = null;
        this.view2131821000.setOnClickListener(null);
        this.view2131821000 = null;
        // From here the views were bound only for clicks, so detaching the listener is their only
        // cleanup; the activity had no field to null.
        this.view2131820985.setOnClickListener(null);
        this.view2131820985 = null;
        this.view2131821004.setOnClickListener(null);
        this.view2131821004 = null;
        this.view2131821006.setOnClickListener(null);
        this.view2131821006 = null;
        this.view2131821042.setOnClickListener(null);
        this.view2131821042 = null;
        this.view2131821044.setOnClickListener(null);
        this.view2131821044 = null;
        this.view2131821038.setOnClickListener(null);
        this.view2131821038 = null;
        this.view2131821040.setOnClickListener(null);
        this.view2131821040 = null;
        this.view2131821034.setOnClickListener(null);
        this.view2131821034 = null;
        this.view2131821036.setOnClickListener(null);
        this.view2131821036 = null;
        this.view2131821061.setOnClickListener(null);
        this.view2131821061 = null;
        this.view2131821054.setOnClickListener(null);
        this.view2131821054 = null;
        this.view2131821002.setOnClickListener(null);
        this.view2131821002 = null;
        this.view2131821071.setOnClickListener(null);
        this.view2131821071 = null;
        this.view2131821070.setOnClickListener(null);
        this.view2131821070 = null;
        this.view2131821072.setOnClickListener(null);
        this.view2131821072 = null;
        this.view2131820995.setOnClickListener(null);
        this.view2131820995 = null;
        this.view2131821073.setOnClickListener(null);
        this.view2131821073 = null;
        this.view2131820975.setOnClickListener(null);
        this.view2131820975 = null;
        this.view2131820997.setOnClickListener(null);
        this.view2131820997 = null;
        this.view2131821032.setOnClickListener(null);
        this.view2131821032 = null;
        this.view2131821068.setOnClickListener(null);
        this.view2131821068 = null;
        this.view2131821029.setOnClickListener(null);
        this.view2131821029 = null;
        this.view2131821047.setOnClickListener(null);
        this.view2131821047 = null;
        this.view2131820776.setOnClickListener(null);
        this.view2131820776 = null;
        this.view2131820988.setOnClickListener(null);
        this.view2131820988 = null;
        this.view2131821025.setOnClickListener(null);
        this.view2131821025 = null;
        this.view2131820983.setOnClickListener(null);
        this.view2131820983 = null;
        this.view2131820980.setOnClickListener(null);
        this.view2131820980 = null;
        this.view2131821019.setOnClickListener(null);
        this.view2131821019 = null;
        this.view2131821065.setOnClickListener(null);
        this.view2131821065 = null;
        this.view2131820977.setOnClickListener(null);
        this.view2131820977 = null;
        this.view2131821016.setOnClickListener(null);
        this.view2131821016 = null;
        this.view2131820992.setOnClickListener(null);
        this.view2131820992 = null;
        this.view2131821051.setOnClickListener(null);
        this.view2131821051 = null;
        this.view2131821009.setOnClickListener(null);
        this.view2131821009 = null;
        this.view2131821012.setOnClickListener(null);
        // After this line neither this object nor the activity holds a reference to any bound
        // view.
        this.view2131821012 = null;
    }
}
