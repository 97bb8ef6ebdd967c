/*
 * When it is created, the screen copies every stored setting into its row. Each click handler
 * writes the new value and updates its row at once, so the screen and storage stay in step without
 * a reload. Choices go through one list dialog or a language dialog, whose callback receives the
 * picked position. Free text goes through a one-line input dialog. Trakt and Real-Debrid sign-in
 * state is redrawn on load and again when their sign-in screens return. The backup rows write
 * database contents as JSON files on external storage and read those files back into the database.
 */
package com.dorsanex.tvguide;

import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.dorsanex.tvguide.adapter.LanguageAdapter;
import com.dorsanex.tvguide.adapter.StringAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnClickItemPlayer;
import com.dorsanex.tvguide.callback.OnClickLanguage;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.database.SearchHistoryDb;
import com.dorsanex.tvguide.model.Lang;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.WatchList;
import com.dorsanex.tvguide.model.Watched;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Locale;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Settings: each checkbox row and each choice is stored where the rest of the app reads it
 * (MoviesPreferences or TinDB), and the account rows open their sign-in screens.
 */
public class SettingActivity extends BaseActivity {
    /** Links to find before auto-play; LinkActivity reads the entry at "number_link_auto_play_next". */
    public static String[] numberOfLink = {"1", "5", "10", "15", "20"};
    /** The Alluc API key the user entered (the name the app's config gives it). */
    private static final String KEY_ALLUC = "alluc_apikey";
    /**
     * Backup file names inside the Teatv folder of external storage. The watchlist is split into
     * one file for movies and one for shows.
     */
    private static final String FILE_WATCHED = "watched.txt";
    private static final String FILE_RECENT = "recents.txt";
    private static final String FILE_WATCHLIST_MOVIES = "bookmark.txt";
    private static final String FILE_WATCHLIST_SHOWS = "bookmarktv.txt";

    @BindView(R.id.checkBoxShowHd)
    CheckBox checkBoxShowHDLink;
    @BindView(R.id.checkboxWarning)
    CheckBox checkboxWarning;
    @BindView(R.id.tvPathSyncWatched)
    TextView tvPathSyncWatched;
    @BindView(R.id.tvPathSyncRecent)
    TextView tvPathSyncRecent;
    @BindView(R.id.tvPathSyncWatchList)
    TextView tvPathSyncWatchList;
    @BindView(R.id.tvRestorePathWatchList)
    TextView tvPathRestoreWatchList;
    @BindView(R.id.tvRestorePathRecent)
    TextView tvPathRestoreRecent;
    @BindView(R.id.tvRestorePathWatched)
    TextView tvPathRestoreWatched;
    @BindView(R.id.all)
    View vAll;
    @BindView(R.id.tvKeyAlluc)
    TextView tvKeyAlluc;
    @BindView(R.id.checkboxEnableAdult)
    CheckBox cbEnableAdult;
    @BindView(R.id.cbSynWhenUpdate)
    CheckBox cbSyncWhenUpdate;
    @BindView(R.id.cbHideEpisode)
    CheckBox cbHideEpisode;
    @BindView(R.id.cbHideSeason)
    CheckBox cbHideSeason;
    @BindView(R.id.tvloginTrakt)
    TextView tvLogintrak;
    @BindView(R.id.imgLoginTrakt)
    ImageView imgLoginTrakt;
    @BindView(R.id.imgLogoutTrakt)
    ImageView imgLogoutTrakt;
    @BindView(R.id.tvNameLogin)
    TextView tvNameLogin;
    @BindView(R.id.tvStatusRealDebrid)
    TextView tvStatusRealDebrid;
    @BindView(R.id.imgRealDebrid)
    ImageView imgRealDebrid;
    @BindView(R.id.vPlayerExtend)
    View vExtend;
    @BindView(R.id.tvPath)
    TextView tvPath;
    @BindView(R.id.tvSubtitle)
    TextView tvSubtitle;
    @BindView(R.id.tvSubtitleTwo)
    TextView tvSubtitleTwo;
    @BindView(R.id.imgColor)
    ImageView imgColor;
    @BindView(R.id.tvSubtitleSize)
    TextView tvSubtitleSize;
    @BindView(R.id.checkboxParallel)
    CheckBox cbParallel;
    @BindView(R.id.tvDefaultTab)
    TextView tvDefaultTab;
    @BindView(R.id.tvPlayer)
    TextView tvPlayer;
    @BindView(R.id.tvOpenSubtitle)
    TextView tvOpenSubtitle;
    @BindView(R.id.cbAutoPlayNextEpisode)
    CheckBox cbAutoPlayNextEpisode;
    @BindView(R.id.cbAutoPlaySub)
    CheckBox cbAutoPlaysub;
    @BindView(R.id.cbHidePoster)
    CheckBox cbHidePoster;
    @BindView(R.id.cbHideTitleAndYear)
    CheckBox cbHideTitleAndYear;
    @BindView(R.id.vAutoPlayNextEpisode)
    View vAutoPlayNextEpisode;
    @BindView(R.id.vAutoPlaySub)
    View vAutoPlaySub;
    @BindView(R.id.tvNumberLinkAuto)
    TextView tvNumberOfLinkAutoPlay;
    @BindView(R.id.cbOnlyShowRealdebrid)
    CheckBox cbOnlyShowRealDebrid;
    @BindView(R.id.tvDefaultContinueAction)
    TextView tvDefaultContinueAction;
    @BindView(R.id.tvLoginPremiumize)
    TextView tvLoginPremiumize;
    @BindView(R.id.tvStatusPremiumize)
    TextView tvStatusPremiumize;

    /**
     * Request codes that tell onActivityResult which sign-in screen has returned.
     */
    private static final int REQUEST_LOGIN_TRAKT = 1;
    private static final int REQUEST_LOGIN_REAL_DEBRID = 2;

    private TinDB tinDB;
    private DatabaseHelper databaseHelper;
    /**
     * One Gson instance serves every backup write and every restore parse.
     */
    private Gson gson = new Gson();
    /**
     * Built once, on the first call to getLanguages, and reused by both language dialogs.
     */
    private ArrayList<Lang> languages;
    /**
     * The pending Premiumize check. onDestroy disposes it so its callbacks do not touch views
     * after the screen closes.
     */
    private Disposable requestPremiumize;

    @Override
    public int getLayoutId() {
        return R.layout.activity_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Both helpers are built on the application context rather than on this activity.
        tinDB = new TinDB(getApplicationContext());
        databaseHelper = new DatabaseHelper(getApplicationContext());
        MoviesPreferences preferences = MoviesPreferences.getInstance();
        checkBoxShowHDLink.setChecked(preferences.isShowHDOnly());
        checkboxWarning.setChecked(preferences.isWarningData());
        cbEnableAdult.setChecked(preferences.isEnableAdult());
        cbParallel.setChecked(preferences.isParallel());
        cbSyncWhenUpdate.setChecked(tinDB.getBoolean(Constants.IS_AUTO_SYNC_WHEN_UPDATE));
        cbHideEpisode.setChecked(tinDB.getBoolean(Constants.HIDE_EPISODE));
        cbHideSeason.setChecked(tinDB.getBoolean(Constants.HIDE_SEASON));
        cbHidePoster.setChecked(tinDB.getBoolean(Constants.HIDE_POSTER));
        cbHideTitleAndYear.setChecked(tinDB.getBoolean(Constants.HIDE_TITLE_AND_YEAR));
        // Auto-play of the next episode defaults to on when nothing is stored. The other TinDB
        // flags here are read without a default.
        cbAutoPlayNextEpisode.setChecked(tinDB.getBooleanWithDefaultValue(Constants.IS_AUTO_PLAY_NEXT_EPISODE, true));
        cbAutoPlaysub.setChecked(tinDB.getBoolean(Constants.AUTO_RUN_SUB));
        cbOnlyShowRealDebrid.setChecked(tinDB.getBoolean(Constants.ONLY_SHOW_REAL_DEBRID));
        tvKeyAlluc.setText(tinDB.getString(KEY_ALLUC));
        tvPath.setText(preferences.getDownloadPath());
        // The stored value is a position in numberOfLink, not a count: with nothing stored,
        // position 1 shows "5".
        tvNumberOfLinkAutoPlay.setText(numberOfLink[tinDB.getIntWithDefaultValute(Constants.NUMBER_LINK_AUTO_PLAY_NEXT_EPISODE, 1)]);
        // Also a stored position: the default 0 shows the first entry of setting_continue_actions.
        tvDefaultContinueAction.setText(getResources().getStringArray(R.array.setting_continue_actions)[tinDB.getIntWithDefaultValute(Constants.CONTINUE_ACTION_INDEX, 0)]);
        tvDefaultTab.setText(getResources().getStringArray(R.array.setting_tabs)[preferences.getDefaultTab()]);
        // The player row is there only when the app's config names an outside player.
        vExtend.setVisibility(TextUtils.isEmpty(preferences.getPackageNamePlayer()) ? View.GONE : View.VISIBLE);
        tvPlayer.setText(preferences.isPlayerExtend() ? preferences.getTitlePlayer() : getString(R.string.setting_player_default));
        tvSubtitle.setText(preferences.getLanguageTitle());
        tvSubtitleTwo.setText(tinDB.getStringWithDefaultValue(Constants.COUNTRY_NAME_TWO, "English"));
        // The preference holds a position in Utils.getColors. The color string at that position is
        // parsed into the swatch's background.
        imgColor.setBackgroundColor(Color.parseColor(Utils.getColors(getApplicationContext()).get(preferences.getColorSubtitle())));
        // The current size index is read for this kind of device, TV or not, and then looked up in
        // Utils.getSubsSize.
        tvSubtitleSize.setText(Utils.getSubsSize(getApplicationContext()).get(preferences.getIndexSubtitle(Utils.isDirectToTV(getApplicationContext()))));
        tvOpenSubtitle.setText(tinDB.getString(Constants.USERNAME_OPENSUBTITLE));
        tvLoginPremiumize.setText(tinDB.getString(Constants.APIKEY_LOGIN_PREMIUMIZE));
        // Each sync row and its restore row show the same path, because backups are written and
        // read at one location. The watchlist rows show only the folder, since that backup uses
        // two files.
        tvPathSyncWatched.setText(file(FILE_WATCHED).getAbsolutePath());
        tvPathRestoreWatched.setText(file(FILE_WATCHED).getAbsolutePath());
        tvPathSyncRecent.setText(file(FILE_RECENT).getAbsolutePath());
        tvPathRestoreRecent.setText(file(FILE_RECENT).getAbsolutePath());
        tvPathSyncWatchList.setText(file(FILE_WATCHLIST_MOVIES).getParent());
        tvPathRestoreWatchList.setText(file(FILE_WATCHLIST_MOVIES).getParent());
    }

    @Override
    public void loadData() {
        // Runs on each load, so the sign-in rows reflect the stored tokens.
        showTraktState();
        showRealDebridState();
    }

    private void showTraktState() {
        boolean signedIn = !TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken());
        imgLoginTrakt.setVisibility(signedIn ? View.GONE : View.VISIBLE);
        imgLogoutTrakt.setVisibility(signedIn ? View.VISIBLE : View.GONE);
        tvNameLogin.setText(signedIn ? MoviesPreferences.getInstance().getUsernameTrakt() : getString(R.string.setting_signed_out));
    }

    private void showRealDebridState() {
        boolean signedIn = !TextUtils.isEmpty(MoviesPreferences.getInstance().getRealdebridToken());
        tvStatusRealDebrid.setText(signedIn ? R.string.setting_real_debrid_signed_in : R.string.setting_real_debrid_signed_out);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Redraws the state whatever the result code, so a cancelled sign-in still shows what is
        // stored.
        if (requestCode == REQUEST_LOGIN_TRAKT) {
            showTraktState();
        } else if (requestCode == REQUEST_LOGIN_REAL_DEBRID) {
            showRealDebridState();
        }
    }

    @Override
    protected void onDestroy() {
        // Stops a Premiumize check that is still running, so its callbacks never reach this
        // destroyed screen.
        if (requestPremiumize != null) {
            requestPremiumize.dispose();
        }
        // The null check covers a destroy that comes before initView has created the helper.
        if (databaseHelper != null) {
            databaseHelper.close();
        }
        super.onDestroy();
    }

    /** Flips the checkbox and returns its new state. */
    private boolean toggle(CheckBox checkBox) {
        // Reads the state back after flipping it, so each handler stores exactly what the checkbox
        // now shows.
        checkBox.setChecked(!checkBox.isChecked());
        return checkBox.isChecked();
    }

    /** Asks for one line of text, prefilled with current; done gets the text entered. */
    private void showInputDialog(int title, String current, final OnInput done) {
        // The dialog's view is this single EditText, prefilled with the current value.
        final EditText editText = new EditText(this);
        editText.setSingleLine();
        editText.setText(current);
        new AlertDialog.Builder(this).setTitle(title).setView(editText)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        // The text is trimmed before done receives it. Cancel dismisses without
                        // calling done.
                        done.onInput(editText.getText().toString().trim());
                    }
                }).show();
    }

    private interface OnInput {
        void onInput(String text);
    }

    /** Lists the choices (StringAdapter) with the current one marked; done gets the position picked. */
    private void showChoiceDialog(int title, ArrayList<String> choices, int current, final OnClickItemPlayer done) {
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // Created before the adapter so that the item callback can dismiss it before passing the
        // position on.
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(recyclerView).create();
        StringAdapter adapter = new StringAdapter(choices, new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                dialog.dismiss();
                done.onClickItemPlayer(position);
            }
        });
        // Marks the current choice and scrolls to it, so the stored value is visible when the
        // dialog opens.
        adapter.setSelectedPos(current);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(current);
        dialog.show();
    }

    private void showChoiceDialog(int title, String[] choices, int current, OnClickItemPlayer done) {
        // Copies the array into an ArrayList, the type that StringAdapter takes.
        showChoiceDialog(title, new ArrayList<>(Arrays.asList(choices)), current, done);
    }

    /** Every language Java knows, for the OpenSubtitles searches (alpha-3 codes). */
    private ArrayList<Lang> getLanguages() {
        if (languages == null) {
            languages = new ArrayList<>();
            // One entry per two-letter ISO 639 code, with the three-letter code and English name
            // taken from Locale; for example "en" gives "eng" and "English".
            for (String code : Locale.getISOLanguages()) {
                Locale locale = new Locale(code);
                Lang lang = new Lang();
                lang.setCode_alpha2(code);
                lang.setCode_alpha3(locale.getISO3Language());
                lang.setCountryName(locale.getDisplayLanguage(Locale.ENGLISH));
                languages.add(lang);
            }
        }
        return languages;
    }

    /** Lists the languages (LanguageAdapter) with the one of code alpha2 marked. */
    private void showLanguageDialog(int title, String alpha2, final OnClickLanguage done) {
        ArrayList<Lang> list = getLanguages();
        int current = 0;
        // Scans the whole list. With no match, current stays 0 and the first language is marked.
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getCode_alpha2().equals(alpha2)) {
                current = i;
            }
        }
        RecyclerView recyclerView = new RecyclerView(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        final AlertDialog dialog = new AlertDialog.Builder(this).setTitle(title).setView(recyclerView).create();
        LanguageAdapter adapter = new LanguageAdapter(list, new OnClickLanguage() {
            @Override
            public void onClickLanguage(Lang lang, int pos) {
                dialog.dismiss();
                done.onClickLanguage(lang, pos);
            }
        });
        adapter.setCurrentPos(current);
        recyclerView.setAdapter(adapter);
        recyclerView.scrollToPosition(current);
        dialog.show();
    }

    @OnClick(R.id.imgShowHDOnly)
    void showHdLinkOnly() {
        // Each checkbox handler below flips its box and stores the resulting state under that
        // setting's key.
        MoviesPreferences.getInstance().setShowLinkHDOnly(toggle(checkBoxShowHDLink));
    }

    @OnClick(R.id.imgWarningData)
    void warningData() {
        MoviesPreferences.getInstance().setIsWarning(toggle(checkboxWarning));
    }

    @OnClick(R.id.imgEnableAdult)
    void enableAdult() {
        MoviesPreferences.getInstance().setEnableAdult(toggle(cbEnableAdult));
    }

    @OnClick(R.id.imgParallel)
    void parallelSources() {
        MoviesPreferences.getInstance().setKeyIsParallel(toggle(cbParallel));
    }

    /**
     * These flags go to TinDB under their Constants keys rather than to MoviesPreferences.
     */
    @OnClick(R.id.vAutoSynWhenUpdate)
    void autoSyncWhenUpdate() {
        tinDB.putBoolean(Constants.IS_AUTO_SYNC_WHEN_UPDATE, toggle(cbSyncWhenUpdate));
    }

    @OnClick(R.id.imgHideEpisode)
    void hideEpisode() {
        tinDB.putBoolean(Constants.HIDE_EPISODE, toggle(cbHideEpisode));
    }

    @OnClick(R.id.imgHideSeason)
    void hideSeason() {
        tinDB.putBoolean(Constants.HIDE_SEASON, toggle(cbHideSeason));
    }

    @OnClick(R.id.vHidePoster)
    void hidePoster() {
        tinDB.putBoolean(Constants.HIDE_POSTER, toggle(cbHidePoster));
    }

    @OnClick(R.id.vHideTitleAndYear)
    void hideTitleAndYear() {
        tinDB.putBoolean(Constants.HIDE_TITLE_AND_YEAR, toggle(cbHideTitleAndYear));
    }

    @OnClick(R.id.vAutoPlayNextEpisode)
    void autoPlayNextEpisode() {
        tinDB.putBoolean(Constants.IS_AUTO_PLAY_NEXT_EPISODE, toggle(cbAutoPlayNextEpisode));
    }

    @OnClick(R.id.vAutoPlaySub)
    void autoPlaySub() {
        tinDB.putBoolean(Constants.AUTO_RUN_SUB, toggle(cbAutoPlaysub));
    }

    @OnClick(R.id.vOnlyRealdebrid)
    void onlyShowRealDebrid() {
        tinDB.putBoolean(Constants.ONLY_SHOW_REAL_DEBRID, toggle(cbOnlyShowRealDebrid));
    }

    @OnClick(R.id.vNumberLinkAuto)
    void showDialogLink() {
        // The handler stores the picked position, not the number: picking position 2 saves 2,
        // which numberOfLink shows as "10".
        showChoiceDialog(R.string.setting_v_number_link_auto, numberOfLink, tinDB.getIntWithDefaultValute(Constants.NUMBER_LINK_AUTO_PLAY_NEXT_EPISODE, 1), new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                tinDB.putInt(Constants.NUMBER_LINK_AUTO_PLAY_NEXT_EPISODE, position);
                tvNumberOfLinkAutoPlay.setText(numberOfLink[position]);
            }
        });
    }

    @OnClick(R.id.vDefaultContinueAction)
    void defaultActionContinue() {
        final String[] actions = getResources().getStringArray(R.array.setting_continue_actions);
        showChoiceDialog(R.string.setting_v_default_continue_action, actions, tinDB.getIntWithDefaultValute(Constants.CONTINUE_ACTION_INDEX, 0), new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                tinDB.putInt(Constants.CONTINUE_ACTION_INDEX, position);
                tvDefaultContinueAction.setText(actions[position]);
            }
        });
    }

    @OnClick(R.id.imgDefaultTab)
    void openDefaultTab() {
        final String[] tabs = getResources().getStringArray(R.array.setting_tabs);
        // The default tab is stored as a position in setting_tabs; the same array labels the row
        // in initView.
        showChoiceDialog(R.string.setting_img_default_tab, tabs, MoviesPreferences.getInstance().getDefaultTab(), new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                MoviesPreferences.getInstance().setDefaultTab(position);
                tvDefaultTab.setText(tabs[position]);
            }
        });
    }

    @OnClick(R.id.imgPlayerExtend)
    void clickExtend() {
        // Two choices: position 0 is the built-in player and position 1 the player named by the
        // config. Only position 1 turns the outside player on.
        final String[] players = {getString(R.string.setting_player_default), MoviesPreferences.getInstance().getTitlePlayer()};
        showChoiceDialog(R.string.setting_img_player_extend, players, MoviesPreferences.getInstance().isPlayerExtend() ? 1 : 0, new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                MoviesPreferences.getInstance().setPlayerExtend(position == 1);
                tvPlayer.setText(players[position]);
            }
        });
    }

    @OnClick(R.id.imgChooseSub)
    void showDialogChooseSub() {
        showLanguageDialog(R.string.setting_img_choose_sub, MoviesPreferences.getInstance().getLanguageCodeAlpha2(), new OnClickLanguage() {
            @Override
            public void onClickLanguage(Lang lang, int pos) {
                // pos is the index in getLanguages' list. The alpha-2 code, alpha-3 code and name
                // are saved together, so every reader sees the same language.
                MoviesPreferences.getInstance().setPosSubtitleLanguage(pos);
                MoviesPreferences.getInstance().setLanguageCodeAlpha2(lang.getCode_alpha2());
                MoviesPreferences.getInstance().setLanguageCodeAlpha3(lang.getCode_alpha3());
                MoviesPreferences.getInstance().setLanguageTitle(lang.getCountryName());
                tvSubtitle.setText(lang.getCountryName());
            }
        });
    }

    @OnClick(R.id.imgChooseSubTwo)
    void showDialogChooseSubTwo() {
        // The second language falls back to "en" when nothing is stored, matching the "English"
        // default shown in initView.
        showLanguageDialog(R.string.setting_img_choose_sub_two, tinDB.getStringWithDefaultValue(Constants.COUNTRY_CODE_ALPHA2_TWO, "en"), new OnClickLanguage() {
            @Override
            public void onClickLanguage(Lang lang, int pos) {
                tinDB.putInt(Constants.INDEX_LANGUAGE_TWO, pos);
                tinDB.putString(Constants.COUNTRY_CODE_ALPHA2_TWO, lang.getCode_alpha2());
                tinDB.putString(Constants.COUNTRY_CODE_ALPHA3_TWO, lang.getCode_alpha3());
                tinDB.putString(Constants.COUNTRY_NAME_TWO, lang.getCountryName());
                tvSubtitleTwo.setText(lang.getCountryName());
            }
        });
    }

    @OnClick(R.id.imgSubtitleColor)
    void changeSubtitleColor() {
        final ArrayList<String> colors = Utils.getColors(getApplicationContext());
        // The names come from a string array and the colors from Utils.getColors, both by the same
        // position, so the two lists must line up entry for entry.
        showChoiceDialog(R.string.setting_img_subtitle_color, getResources().getStringArray(R.array.subtitle_color_names), MoviesPreferences.getInstance().getColorSubtitle(), new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                MoviesPreferences.getInstance().setColorSubtitle(position);
                imgColor.setBackgroundColor(Color.parseColor(colors.get(position)));
            }
        });
    }

    @OnClick(R.id.imgSubtitleSize)
    void chooseSubtitleSize() {
        final ArrayList<String> sizes = Utils.getSubsSize(getApplicationContext());
        // The current index is read for this kind of device; the pick is stored with
        // setSubtitleIndex, and the row shows the size at that position.
        showChoiceDialog(R.string.setting_img_subtitle_size, sizes, MoviesPreferences.getInstance().getIndexSubtitle(Utils.isDirectToTV(getApplicationContext())), new OnClickItemPlayer() {
            @Override
            public void onClickItemPlayer(int position) {
                MoviesPreferences.getInstance().setSubtitleIndex(position);
                tvSubtitleSize.setText(sizes.get(position));
            }
        });
    }

    @OnClick(R.id.imgDownloadPath)
    void chooseFolder() {
        showInputDialog(R.string.setting_img_download_path, MoviesPreferences.getInstance().getDownloadPath(), new OnInput() {
            @Override
            public void onInput(String text) {
                // An empty entry leaves the download path and its row unchanged.
                if (!TextUtils.isEmpty(text)) {
                    MoviesPreferences.getInstance().setDownloadPath(text);
                    tvPath.setText(text);
                }
            }
        });
    }

    @OnClick(R.id.imgAllucApi)
    void showDialogInputAllucApi() {
        showInputDialog(R.string.setting_img_alluc_api, tinDB.getString(KEY_ALLUC), new OnInput() {
            @Override
            public void onInput(String text) {
                // An empty entry is stored too, which clears the key, unlike the download path.
                tinDB.putString(KEY_ALLUC, text);
                tvKeyAlluc.setText(text);
            }
        });
    }

    /** A backup file in the folder that Utils.generateNoteOnSD writes to. */
    private File file(String name) {
        // For example, FILE_WATCHED resolves to the Teatv folder's watched.txt under external
        // storage.
        return new File(Environment.getExternalStorageDirectory(), "Teatv/" + name);
    }

    /** The backup file's JSON array, or null (with a message) when there is none to read. */
    private JsonArray readBackup(String name) {
        try {
            // A failure to read the file, text that is not JSON, or JSON that is not an array all
            // reach the catch, which gives null.
            return new JsonParser().parse(Utils.getStringFromFile(file(name).getAbsolutePath())).getAsJsonArray();
        } catch (IOException | RuntimeException e) {
            Toast.makeText(getApplicationContext(), getString(R.string.setting_no_backup, file(name).getAbsolutePath()), Toast.LENGTH_SHORT).show();
            return null;
        }
    }

    private void showSaved(int count) {
        Toast.makeText(getApplicationContext(), getString(R.string.setting_saved, count), Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.vSyncWatched)
    void syncWatched() {
        ArrayList<Watched> watched = databaseHelper.getAllWatched();
        // Writes the whole watched table as one JSON array and reports how many entries it wrote.
        Utils.generateNoteOnSD(FILE_WATCHED, gson.toJson(watched));
        showSaved(watched.size());
    }

    @OnClick(R.id.vRestoreWatched)
    void restoreWatched() {
        JsonArray watched = readBackup(FILE_WATCHED);
        if (watched != null) {
            for (JsonElement element : watched) {
                JsonObject item = element.getAsJsonObject();
                int season = item.get("seasonNumber").getAsInt();
                // In the backup, a season of 0 marks a movie. Any other season is an episode of a
                // show and is restored with type 1 plus its episode number.
                if (season == 0) {
                    databaseHelper.addWatchedMovie(item.get("mFilmId").getAsString(), 0);
                } else {
                    databaseHelper.addWatchedEpisode(item.get("mFilmId").getAsString(), 1, season, item.get("episodeNumber").getAsInt());
                }
            }
            // Reports the number of entries read from the file.
            showSaved(watched.size());
        }
    }

    @OnClick(R.id.vSyncRecent)
    void syncRecent() {
        ArrayList<Recent> recents = databaseHelper.getAllRecent();
        Utils.generateNoteOnSD(FILE_RECENT, gson.toJson(recents));
        showSaved(recents.size());
    }

    @OnClick(R.id.vRestoreRecent)
    void resotreRecent() {
        JsonArray recents = readBackup(FILE_RECENT);
        if (recents != null) {
            for (JsonElement element : recents) {
                // Each element is mapped back to a Recent through its JSON field names and passed
                // to addOrUpdateRecent.
                databaseHelper.addOrUpdateRecent(gson.fromJson(element, Recent.class));
            }
            showSaved(recents.size());
        }
    }

    /** The same files that DetailActivity writes on each watchlist change: films, then shows. */
    @OnClick(R.id.vSyncWatchlist)
    void syncWatchList() {
        ArrayList<WatchList> movies = databaseHelper.getAllWatchList(0);
        ArrayList<WatchList> shows = databaseHelper.getAllWatchList(1);
        Utils.generateNoteOnSD(FILE_WATCHLIST_MOVIES, gson.toJson(movies));
        Utils.generateNoteOnSD(FILE_WATCHLIST_SHOWS, gson.toJson(shows));
        // The toast reports the total of both lists, movies plus shows.
        showSaved(movies.size() + shows.size());
    }

    @OnClick(R.id.vRestoreWatchlist)
    void restoreWatchList() {
        int count = 0;
        // Reads both files in turn. A missing or broken file shows its own message, and the other
        // file is still restored.
        for (String name : new String[]{FILE_WATCHLIST_MOVIES, FILE_WATCHLIST_SHOWS}) {
            JsonArray list = readBackup(name);
            if (list != null) {
                for (JsonElement element : list) {
                    WatchList item = gson.fromJson(element, WatchList.class);
                    // Entries already in the watchlist are skipped but still counted, so the toast
                    // reports entries read, not entries added.
                    if (!databaseHelper.isWatchlist(item.getMovieID(), item.getTrakt_type())) {
                        databaseHelper.addWatchList(item.getMovieID(), item.getMovieName(), item.getMovieThumb(), item.getMovieYear(), item.getMovieDes(), item.getBackdrop(), item.getType());
                    }
                    count++;
                }
            }
        }
        showSaved(count);
    }

    /** Forgets the searched keywords that the search screen offers again. */
    @OnClick(R.id.imgDeleteHistory)
    void deleteHistory() {
        // Deletes the whole search history database file, found by its name, instead of removing
        // rows.
        getApplicationContext().deleteDatabase(new SearchHistoryDb(getApplicationContext()).getDatabaseName());
        Toast.makeText(getApplicationContext(), R.string.setting_history_deleted, Toast.LENGTH_SHORT).show();
    }

    @OnClick(R.id.imgLoginTrakt)
    void loginTrakt() {
        // TV devices get the landscape sign-in screen. Either one returns through onActivityResult
        // with REQUEST_LOGIN_TRAKT.
        Intent intent = new Intent(getApplicationContext(), Utils.isDirectToTV(getApplicationContext()) ? LoginTraktLand.class : LoginTraktActivity.class);
        startActivityForResult(intent, REQUEST_LOGIN_TRAKT);
    }

    /** Revokes the token at Trakt, then forgets it and the user here. */
    @OnClick(R.id.imgLogoutTrakt)
    void logoutTrakt() {
        // The revoke runs on an io thread and both of its outcomes are ignored. The token is
        // cleared here without waiting for it, so the screen shows signed out whatever the request
        // does.
        TeaMoviesApi.logoutTrakt().subscribeOn(Schedulers.io()).subscribe(new Consumer<JsonElement>() {
            @Override
            public void accept(@NonNull JsonElement jsonElement) throws Exception {
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(@NonNull Throwable throwable) throws Exception {
            }
        });
        // Clears the token, username and slug together; showTraktState then finds the token empty.
        MoviesPreferences.getInstance().setTrakToken("");
        MoviesPreferences.getInstance().setKeyUsernameTrakt("");
        MoviesPreferences.getInstance().setKeySlugTrakt("");
        showTraktState();
    }

    @OnClick(R.id.imgRealDebrid)
    void loginRealDebrid() {
        startActivityForResult(new Intent(getApplicationContext(), LoginRealDebridActivity.class), REQUEST_LOGIN_REAL_DEBRID);
    }

    /** Takes the key once Premiumize knows it as an account's. */
    @OnClick(R.id.imgLoginPremiumize)
    void loginPremiumize() {
        showInputDialog(R.string.setting_img_login_premiumize, tinDB.getString(Constants.APIKEY_LOGIN_PREMIUMIZE), new OnInput() {
            @Override
            public void onInput(final String text) {
                // The disposable is kept so that onDestroy can cancel the request. Results arrive
                // on the main thread because they update views.
                requestPremiumize = TeaMoviesApi.loginPremiumize(text).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
                    @Override
                    public void accept(@NonNull JsonElement jsonElement) throws Exception {
                        JsonObject account = jsonElement.getAsJsonObject();
                        // The key is saved only when the status is "success". Otherwise the
                        // response's message is shown and the key stored before stays.
                        if ("success".equals(account.get("status").getAsString())) {
                            tinDB.putString(Constants.APIKEY_LOGIN_PREMIUMIZE, text);
                            tvLoginPremiumize.setText(text);
                            tvStatusPremiumize.setText(R.string.setting_signed_in);
                        } else {
                            tvStatusPremiumize.setText(account.get("message").getAsString());
                        }
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(@NonNull Throwable throwable) throws Exception {
                        // A failed request, or any exception thrown in the success handler, ends
                        // here with a generic error in the status row.
                        tvStatusPremiumize.setText(R.string.setting_error);
                    }
                });
            }
        });
    }

    /** Keeps the OpenSubtitles account for the subtitle searches. */
    @OnClick(R.id.imgOpenSubtitle)
    void loginOpenSubtitle() {
        final EditText username = new EditText(this);
        username.setSingleLine();
        username.setText(tinDB.getString(Constants.USERNAME_OPENSUBTITLE));
        final EditText password = new EditText(this);
        password.setSingleLine();
        // Masks the password as it is typed; the username field stays plain single-line text.
        password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        LinearLayout form = new LinearLayout(this);
        form.setOrientation(LinearLayout.VERTICAL);
        form.addView(username);
        form.addView(password);
        new AlertDialog.Builder(this).setTitle(R.string.setting_img_open_subtitle).setView(form)
                .setNegativeButton(android.R.string.cancel, null)
                .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        tinDB.putString(Constants.USERNAME_OPENSUBTITLE, username.getText().toString().trim());
                        // The username is trimmed before it is stored and shown; the password is
                        // stored exactly as typed.
                        tinDB.putString(Constants.PASSWORD_OPENSUBTITLE, password.getText().toString());
                        tvOpenSubtitle.setText(username.getText().toString().trim());
                    }
                }).show();
    }

    @OnClick(R.id.imgNotifiation)
    void showNotification() {
        startActivity(new Intent(getApplicationContext(), NotificationActivity.class));
    }

    @OnClick(R.id.imgUpdate)
    void update() {
        startActivity(new Intent(getApplicationContext(), UpdateActivity.class));
    }

    @OnClick(R.id.imgFocusDonate)
    void donate() {
        startActivity(new Intent(getApplicationContext(), DonateActivity.class));
    }

    @OnClick(R.id.imgFocusFollow)
    void followTwitter() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(getString(R.string.setting_twitter_url)));
        // If no installed app can open the link, startActivity throws, and the catch shows an
        // error toast instead.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(getApplicationContext(), R.string.setting_error, Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.tvAbout)
    void clickAbout() {
        // The about text is formatted with the app's version code from Utils.getVersionCodeApp.
        new AlertDialog.Builder(this).setTitle(R.string.app_name)
                .setMessage(getString(R.string.setting_about, Utils.getVersionCodeApp(getApplicationContext())))
                .setPositiveButton(android.R.string.ok, null).show();
    }

    @OnClick(R.id.tvFaq)
    void showFaq() {
        startActivity(new Intent(getApplicationContext(), FAQActivity.class));
    }

    @OnClick(R.id.imgBack)
    void back() {
        finish();
    }
}
