/*
 * Shows the phone detail screen for one movie or TV show. It reads the title, ids and image paths
 * from the launching Intent, then starts a set of RxJava requests through TeaMoviesApi whose
 * results fill the header, cast, status, trailer id, the two recommendation rows and, for shows,
 * the season and episode lists. mType picks the branch throughout: 0 sends "movie"/"movies" to the
 * API and 1 sends "tv"/"shows". The watched, watchlist and collection toggles change local
 * DatabaseHelper records and, when a token is stored in MoviesPreferences, mirror the change
 * remotely. initView must run before loadData, because loadData gives the Glide requestManager
 * created in initView to its adapters, and onDestroy disposes every request Disposable kept in a
 * field or in requestMulti.
 */
package com.dorsanex.tvguide;

import android.animation.ArgbEvaluator;
import android.animation.ObjectAnimator;
import android.app.ProgressDialog;
import android.app.UiModeManager;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.MediaRouteButton;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.PopupMenu;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.util.Property;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.adincube.sdk.BannerView;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.dorsanex.tvguide.adapter.EpisodeAdapter;
import com.dorsanex.tvguide.adapter.RecommentFilmAdapter;
import com.dorsanex.tvguide.base.BaseActivity;
import com.dorsanex.tvguide.callback.OnDownloadApkState;
import com.dorsanex.tvguide.callback.OnEpisodeClick;
import com.dorsanex.tvguide.commons.Constants;
import com.dorsanex.tvguide.commons.TinDB;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.database.DatabaseHelper;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.model.Recent;
import com.dorsanex.tvguide.model.season.Episode;
import com.dorsanex.tvguide.model.tv_details.Season;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.dorsanex.tvguide.task.DownloadApkTask;
import com.dorsanex.tvguide.widget.DividerItemDecoration;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import it.sephiroth.android.library.widget.HListView;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class DetailActivityMobile extends BaseActivity {

	@BindView(R.id.bannerContainer)
	LinearLayout bannerContainer;
	@BindView(R.id.imgAddCollection)
	ImageView imgAddCollection;
	@BindView(R.id.imgBack)
	ImageView imgBack;
	@BindView(R.id.imgCover)
	ImageView imgCover;
	@BindView(R.id.imgDuration)
	ImageView imgDuration;
	@BindView(R.id.imgWatched)
	ImageView imgWatched;
	@BindView(R.id.imgAddFavorite)
	ImageView imgWatchlist;
	@BindView(R.id.rcEpisode)
	RecyclerView rcEpisode;
	@BindView(R.id.rcSimilar)
	HListView rcSimilar;
	@BindView(R.id.rcSuggest)
	HListView rcSuggest;
	@BindView(R.id.scrollview)
	NestedScrollView scrollview;
	@BindView(R.id.tvCast)
	TextView tvCast;
	@BindView(R.id.tvCategory)
	TextView tvCategory;
	@BindView(R.id.tvDescription)
	TextView tvDescription;
	@BindView(R.id.tvDuration)
	TextView tvDuration;
	@BindView(R.id.tvNameSeason)
	TextView tvNameSeason;
	@BindView(R.id.tvNameTitle)
	TextView tvNameTitle;
	@BindView(R.id.tvRate)
	TextView tvRate;
	@BindView(R.id.tvStatus)
	TextView tvStatus;
	@BindView(R.id.tvTitle)
	TextView tvTitle;
	@BindView(R.id.tvTitleEpisode)
	TextView tvTitleEpisode;
	@BindView(R.id.tvWatchNow)
	TextView tvWatchNow;
	@BindView(R.id.tvYear)
	TextView tvYear;
	@BindView(R.id.vLineTwo)
	View vLineTwo;
	@BindView(R.id.vSeason)
	View vSeason;
	@BindView(R.id.vSimilar)
	View vSimilar;
	@BindView(R.id.vSuggest)
	View vSuggest;

	/**
	 * Season whose episodes are on screen. It is set from the first remaining season in succes and
	 * from the season popup, and intentEpisode reads its season number.
	 */
	private Season mCurrentSeason;
	/**
	 * May hold a relative image path, as received in the Intent, until succes resolves it to a
	 * full URL with Utils.getImageUrl.
	 */
	private String backDrop;
	private String description;
	private String mYoutubeTrailerId;
	private String year;
	private String thumb;
	private String title;
	private Disposable requestAddHistory;
	private Disposable requestAddWatchlist;
	private Disposable requestAddcollection;
	private Disposable requestDetails;
	private Disposable requestDetailsSeason;
	private Disposable requestGetActor;
	private Disposable requestRemoveCollections;
	private Disposable requestRemoveWatchlist;
	private Disposable requestStatus;
	private Disposable requestTrailer;
	/**
	 * Taken from the "type" extra and defaults to 0 when the extra is absent.
	 */
	private int mType;
	/**
	 * Mirrors mType as 0 or 1 and is only assigned in checkWatchlist; bookmark reuses it when
	 * deleting the local watchlist row.
	 */
	private int trakt_type;
	/**
	 * Only created by setupCast outside television UI mode, so it can stay null.
	 */
	private pl.droidsonroids.casty.Casty casty;
	/**
	 * Taken from the "id" extra with a default of 0, and sent as ids.tmdb in every request body
	 * built here.
	 */
	private int mMovieID;
	/**
	 * Parsed from the detail response after a leading season numbered 0 is dropped and after
	 * checkHideSeasons, so positions in it are not season numbers.
	 */
	private ArrayList<Season> seasons;
	/**
	 * The same list instance is handed to EpisodeAdapter, so it is cleared and refilled in place
	 * rather than replaced; a new list would not reach the adapter.
	 */
	private ArrayList<Episode> episodes;
	private ArrayList<Movies> listSimilar;
	private ArrayList<Movies> listSuggest;
	private DatabaseHelper databaseHelper;
	private Gson gson;
	/**
	 * Only looked up for movies; a non-null value means a saved playback record exists, which
	 * watchNow reports to MoviesPreferences.
	 */
	private Recent recentMovies;
	private ProgressDialog progressDialog;
	private RequestManager requestManager;
	private EpisodeAdapter episodeAdapter;
	private RecommentFilmAdapter recommentAdapter;
	private RecommentFilmAdapter similarAdapter;
	private MaterialDialog showDialogInstallPlayer;
	private DownloadApkTask downloadApkTask;
	private TinDB tinDB;
	/**
	 * Created in loadData; it collects the collection and recommendation requests so onDestroy can
	 * dispose them together.
	 */
	private io.reactivex.disposables.CompositeDisposable requestMulti;
	private Disposable requestRemoveHistory;

	/**
	 * backDrop starts empty instead of null. getExtrarData later replaces it with the "cover"
	 * extra, which may be null, and TextUtils.isEmpty in succes treats null and empty alike.
	 */
	public DetailActivityMobile() {
		backDrop = "";
	}

	private OnDownloadApkState onDownloadApkState;

	{
		// Callbacks for the DownloadApkTask started from the install dialog: an indeterminate
		// progress dialog runs for the whole download, is dismissed on either outcome, and a
		// downloaded file is handed to the package installer before this activity finishes.
		onDownloadApkState = new OnDownloadApkState() {
			public void onDownloadError() {
				Toast.makeText(getApplicationContext(), getString(R.string.download_error), Toast.LENGTH_SHORT).show();
				// progressDialog is still null when onDownloadStart was skipped because the
				// activity was finishing, hence the null check.
				if (progressDialog != null && !isFinishing()) {
					progressDialog.dismiss();
				}
			}

			public void onDownloadStart() {
				if (!isFinishing()) {
					progressDialog = new ProgressDialog(DetailActivityMobile.this, R.style.ProgressDialog);
					// Below API 21 the dialog window gets a transparent ColorDrawable background.
					if (Build.VERSION.SDK_INT < 21) {
						progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
					}
					progressDialog.setProgressNumberFormat(null);
					progressDialog.setProgressPercentFormat(null);
					progressDialog.setMessage(getString(R.string.downloading));
					// Style 0 is ProgressDialog.STYLE_SPINNER; with indeterminate mode and null
					// number formats no count or percent is drawn.
					progressDialog.setProgressStyle(0);
					progressDialog.setIndeterminate(true);
					progressDialog.setCancelable(false);
					progressDialog.show();
				}
			}

			public void onDownloadSuccess(File file) {
				if (progressDialog != null && !isFinishing()) {
					progressDialog.dismiss();
				}
				// A null file leaves nothing to install, so only the dialog is dismissed.
				if (file != null) {
					Intent intent = new Intent("android.intent.action.VIEW");
					intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
					// Below API 21 the intent is aimed by class name at the platform package
					// installer activity.
					if (Build.VERSION.SDK_INT < 21) {
						intent.setClassName("com.android.packageinstaller", "com.android.packageinstaller.PackageInstallerActivity");
					}
					intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
					intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					// The activity finishes right after launching the installer.
					startActivity(intent);
					finish();
				}
			}
		};
	}

	/**
	 * Row taps only act for shows. The air date is split on "-" as year-month-day; "2024-03-05"
	 * gives year 2024, month index 2 (Calendar months start at 0) and day 5, keeping the current
	 * time of day.
	 */
	OnEpisodeClick onEpisodeItemClick = new OnEpisodeClick() {
		public void onEpisodeItemClick(int position, Episode episode) {
			if (mType == 1) {
				Calendar calendar = null;
				if (!TextUtils.isEmpty(episode.getAir_date())) {
					String[] s = episode.getAir_date().trim().split("-");
					calendar = Calendar.getInstance();
					calendar.set(Integer.valueOf(s[0]), Integer.valueOf(s[1]) - 1, Integer.valueOf(s[2]));

				}
				// Adding 86400000 ms (one day) makes an episode count as ready from the day after
				// its air date; one dated today shows the not-ready toast. An empty air date
				// leaves calendar null, so the episode opens.
				if (calendar != null && calendar.getTimeInMillis() + 86400000L > System.currentTimeMillis()) {
					Toast.makeText(getApplicationContext(), R.string.episode_not_ready, Toast.LENGTH_SHORT).show();
				}
				else {
					intentEpisode(episode.getEpisode_number(), episode.getId());
				}
			}
		}

		// Toggles the watched mark of an episode in the current season: the local database changes
		// first, then the remote history (sent only when a token is stored), then the row model,
		// then the adapter is refreshed. It needs seasons loaded, because the season number comes
		// from seasons.get(currentSeasonPos).
		public void onWatchedClick(int position, Episode episode) {
			if (!databaseHelper.isWatchedEpisode(String.valueOf(mMovieID), seasons.get(currentSeasonPos).getSeason_number(), episode
					.getEpisode_number())) {
				databaseHelper.addWatchedEpisode(String.valueOf(mMovieID), mType, seasons.get(currentSeasonPos).getSeason_number(), episode
						.getEpisode_number());
				addHistory(episode.getEpisode_number());
				episodes.get(position).setWatched(true);
			}
			else {
				databaseHelper.deleteHistoryEpisode(String.valueOf(mMovieID), seasons.get(currentSeasonPos).getSeason_number(), episode
						.getEpisode_number());
				removeHistory(episode.getEpisode_number());
				episodes.get(position).setWatched(false);
			}
			if (episodeAdapter != null) {
				episodeAdapter.notifyDataSetChanged();
			}
		}
	};
	/**
	 * Position in seasons, not a season number; after season 0 is dropped, position 0 usually
	 * holds season number 1.
	 */
	private int currentSeasonPos;
	/**
	 * Handles the detail response requested in loadDetail, filling the genre line, season list,
	 * description, backdrop, runtime and rating.
	 */
	private Consumer<JsonElement> succes;

	{
		currentSeasonPos = 0;
		succes = new Consumer<JsonElement>() {
			public void accept(JsonElement resultSearch) throws Exception {
				if (resultSearch != null) {
					// The response must carry a "genres" array; Utils.parseGenres turns it into
					// the category text.
					String genres = Utils.parseGenres(resultSearch.getAsJsonObject().get("genres").getAsJsonArray());
					tvCategory.setText(genres);
					if (mType == 1) {
						tvNameSeason.setVisibility(View.VISIBLE);
						tvTitleEpisode.setVisibility(View.VISIBLE);
						vLineTwo.setVisibility(View.VISIBLE);
						Type typeViewSeason = new com.google.gson.reflect.TypeToken<List<Season>>() {
						}.getType();
						seasons = gson.fromJson(resultSearch.getAsJsonObject().get("seasons"), typeViewSeason);
						if (seasons != null && seasons.size() > 0) {
							// Only a season numbered 0 at the head of the list is dropped; one
							// found later stays.
							if (seasons.get(0).getSeason_number() == 0) {
								seasons.remove(0);
							}
						}
						// Hiding runs before the first season is chosen, so the selection only
						// sees seasons that are shown.
						checkHideSeasons();
						// The first remaining season becomes current and its episodes are
						// requested; if no season remains, the episode list stays empty.
						if (seasons != null && seasons.size() > 0) {
							currentSeasonPos = 0;
							mCurrentSeason = seasons.get(currentSeasonPos);
							tvNameSeason.setText(mCurrentSeason.getName());
							getDataSeason(mCurrentSeason.getSeason_number());
						}
					}
					else {
						vLineTwo.setVisibility(View.GONE);
						tvNameSeason.setVisibility(View.GONE);
						tvTitleEpisode.setVisibility(View.GONE);
					}
					// A description passed in the Intent wins; the response's "overview" only
					// fills an empty one.
					if (TextUtils.isEmpty(description)) {
						description = resultSearch.getAsJsonObject().get("overview").getAsString();
					}
					// With no backdrop from the Intent, the response's backdrop_path is used when
					// it is not JSON null; a value from the Intent that does not start with "http"
					// is treated as a relative path and resolved.
					if (TextUtils.isEmpty(backDrop)) {
						if (!resultSearch.getAsJsonObject().get("backdrop_path").isJsonNull()) {
							backDrop = Utils.getImageUrl(getApplicationContext(), resultSearch.getAsJsonObject().get("backdrop_path").getAsString());
						}
					}
					else {
						if (!backDrop.startsWith("http")) {
							backDrop = Utils.getImageUrl(getApplicationContext(), backDrop);
						}
					}
					if (!TextUtils.isEmpty(backDrop)) {
						// DiskCacheStrategy.SOURCE caches the downloaded original image, and
						// dontAnimate skips the fade when the cover appears.
						requestManager.load(backDrop).diskCacheStrategy(DiskCacheStrategy.SOURCE).dontAnimate().into
								(imgCover);
					}
					if (mType == 0) {
						// Runtime is only shown for movies; a runtime of 128 is shown as
						// "128mins". Shows hide the duration text and icon instead.
						if (!resultSearch.getAsJsonObject().get("runtime").isJsonNull()) {
							int run = resultSearch.getAsJsonObject().get("runtime").getAsInt();
							tvDuration.setText(run + "mins");
						}
					}
					else {
						tvDuration.setVisibility(View.GONE);
						imgDuration.setVisibility(View.GONE);
					}
					if (!resultSearch.getAsJsonObject().get("vote_average").isJsonNull()) {

						// The rating is printed as Java formats a double, so 7.3 becomes "7.3" and
						// 8 becomes "8.0".
						double rate = resultSearch.getAsJsonObject().get("vote_average").getAsDouble();
						tvRate.setText(rate + "");
					}

					// Html.fromHtml renders any markup inside the description.
					tvDescription.setText(Html.fromHtml(description));
				}
			}
		};
	}

	/**
	 * Adds this title to the remote collection with the body [{"ids":{"tmdb":id}}] under "shows"
	 * or "movies". A failure is dropped silently, so the icon the caller already switched on stays
	 * on.
	 */
	private void addCollectionData() {
		JsonObject body = new JsonObject();
		JsonObject ids = new JsonObject();
		ids.addProperty("tmdb", mMovieID);
		body.add("ids", ids);
		JsonArray bodyH = new JsonArray();
		bodyH.add(body);

		requestAddcollection = TeaMoviesApi.addCollection(bodyH, mType == 1 ? "shows" : "movies").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				Toast.makeText(getApplicationContext(), R.string.title_add_collection, Toast.LENGTH_SHORT).show();
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
	}

	/**
	 * Needs a stored token and sends nothing otherwise. The body has the shape
	 * [{"ids":{"tmdb":id},"seasons":[{"number":S,"episodes":[{"number":E}]}]}], where S is the
	 * season number at currentSeasonPos and E is the episode number passed in.
	 */
	private void addHistory(int currentEspisodeNumb) {
		String token = MoviesPreferences.getInstance().getTrakToken();
		if (!TextUtils.isEmpty(token)) {
			JsonObject body = new JsonObject();
			JsonObject ids = new JsonObject();
			ids.addProperty("tmdb", mMovieID);
			body.add("ids", ids);
			JsonArray bodyH = new JsonArray();
			JsonArray bodyS = new JsonArray();
			JsonObject object1 = new JsonObject();
			object1.addProperty("number", seasons.get(currentSeasonPos).getSeason_number());
			JsonArray objectEpiso = new JsonArray();
			JsonObject object = new JsonObject();
			object.addProperty("number", currentEspisodeNumb);
			objectEpiso.add(object);
			object1.add("episodes", objectEpiso);
			bodyS.add(object1);
			body.add("seasons", bodyS);
			bodyH.add(body);
			requestAddHistory = TeaMoviesApi.addHistory(bodyH, "shows", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
						public void accept(@NonNull JsonElement kResponse) throws Exception {
							Log.e("addHistory", "addHistory = " + kResponse);
						}
					}, new Consumer<Throwable>() {
						public void accept(@NonNull Throwable throwable) throws Exception {
						}
					});
		}
	}

	/**
	 * Movie form of addHistory: the body holds only the ids object and goes under "movies"; both
	 * the result and any error are dropped.
	 */
	private void addHistoryMovies() {
		String token = MoviesPreferences.getInstance().getTrakToken();
		if (!TextUtils.isEmpty(token)) {
			JsonObject body = new JsonObject();
			JsonObject ids = new JsonObject();
			ids.addProperty("tmdb", mMovieID);
			body.add("ids", ids);
			JsonArray bodyH = new JsonArray();
			bodyH.add(body);
			requestAddHistory = TeaMoviesApi.addHistory(bodyH, "movies", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
						public void accept(@NonNull JsonElement kResponse) throws Exception {
						}
					}, new Consumer<Throwable>() {
						public void accept(@NonNull Throwable throwable) throws Exception {
						}
					});
		}
	}

	/**
	 * Records the movie as watched through a fresh DatabaseHelper rather than the databaseHelper
	 * field.
	 */
	private void addWatchedDatabase() {
		DatabaseHelper database = new DatabaseHelper(getApplicationContext());
		database.addWatchedMovie(String.valueOf(mMovieID), mType);

	}

	/**
	 * Adds the title to the remote watchlist; the toast only appears once the request succeeds.
	 */
	private void addWatchlist() {
		JsonObject body = new JsonObject();
		JsonObject ids = new JsonObject();
		ids.addProperty("tmdb", mMovieID);
		body.add("ids", ids);
		JsonArray bodyH = new JsonArray();
		bodyH.add(body);
		requestAddWatchlist = TeaMoviesApi.addWatchList(bodyH, mType == 1 ? "shows" : "movies").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				Toast.makeText(getApplicationContext(), R.string.title_add_watchlist, Toast.LENGTH_SHORT).show();
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
	}

	/**
	 * Animates the text color from its current value to textColor. With a single target value, the
	 * Property getter supplies the start, and ArgbEvaluator blends each color channel apart
	 * instead of interpolating the packed int.
	 */
	private void animateTextViewColors(TextView textView, Integer textColor) {
		ObjectAnimator objectAnimator = ObjectAnimator.ofInt(textView, new Property<TextView, Integer>(int.class,
				"textColor") {

			public Integer get(TextView v) {
				return v.getCurrentTextColor();
			}

			public void set(TextView object, Integer value) {
				object.setTextColor(value);
			}

		}, new int[]{textColor});
		// Each color step lasts only 30 ms, much shorter than the 300 ms gap between steps in
		// oscillateDemo.
		objectAnimator.setDuration(30);
		objectAnimator.setEvaluator(new ArgbEvaluator());
		objectAnimator.setInterpolator(new DecelerateInterpolator(2.0f));
		objectAnimator.start();
	}

	/**
	 * Turns the collection icon off first, then sets it on only if the remote collection of this
	 * kind contains the id. The second argument is the key under which each collection item holds
	 * its title object.
	 */
	private void checkCollection() {
		imgAddCollection.setActivated(false);
		if (mType == 0) {
			getCollectionType("movies", "movie");
		}
		else {
			getCollectionType("shows", "show");
		}
	}

	/**
	 * Appends to episodes without clearing it; callers clear the list first. With the
	 * "hide_episode" setting on, only episodes with a non-empty air date earlier than now are
	 * kept, so one dated tomorrow or without a date is dropped. A null list adds nothing.
	 */
	private void checkHideEpisode(ArrayList<Episode> newEpisodes) {
		boolean hideEpisode = tinDB.getBoolean("hide_episode");
		if (newEpisodes != null) {
			if (hideEpisode) {
				for (int i = 0; i < newEpisodes.size(); i++) {
					String air_date = newEpisodes.get(i).getAir_date();
					if (!TextUtils.isEmpty(air_date)) {
						String[] splitsString = air_date.split("-");
						Calendar calendar = Calendar.getInstance();
						calendar.set(Integer.valueOf(splitsString[0]), Integer.valueOf
								(splitsString[1]) - 1, Integer.valueOf(splitsString[2]));
						// The date keeps the current time of day, so the comparison works at day
						// level: any later date fails it.
						if (calendar != null && calendar.getTimeInMillis() < System.currentTimeMillis()) {
							episodes.add(newEpisodes.get(i));
						}
					}
				}
			}
			else {
				episodes.addAll(newEpisodes);
			}
		}
	}

	/**
	 * With the "hide_season" setting on, removes seasons whose air date plus 360000 ms (six
	 * minutes) is still ahead of now; at the current time of day this drops seasons dated later
	 * than today. Seasons with no air date are kept.
	 */
	private void checkHideSeasons() {
		boolean hideSeason = tinDB.getBoolean("hide_season");
		if (hideSeason && seasons != null) {
			for (int i = 0; i < seasons.size(); i++) {
				String air_date = seasons.get(i).getAir_date();
				if (!TextUtils.isEmpty(air_date)) {
					String[] splitsString = air_date.split("-");
					Calendar calendar = Calendar.getInstance();
					calendar.set(Integer.valueOf(splitsString[0]), Integer.valueOf(splitsString[1]) - 1, Integer.valueOf
							(splitsString[2]));

					if (calendar != null && calendar.getTimeInMillis() + 360000L > System.currentTimeMillis()) {
						seasons.remove(i);
						// stay on the same index, the next season has moved into it
						i--;
					}
				}
			}
		}

	}

	/**
	 * The first call sets the TargetDetails preference to true, so later calls skip the whole
	 * block.
	 */
	private void checkInstallPlayer() {
		if (!MoviesPreferences.getInstance().isTargetDetails()) {
			MoviesPreferences.getInstance().setTargetDetails(true);
			if (!MoviesPreferences.getInstance().getEnableInstallPlayer().equals(MoviesPreferences.getInstance()
					.getLastEnableInstallPlayer()) && !TextUtils.isEmpty(MoviesPreferences.getInstance()
					.getPackageNamePlayer())) {
			}
		}
	}

	/**
	 * Sets trakt_type to 0 for movies and 1 for any other type, and sets the watchlist icon only
	 * from the local database.
	 */
	private void checkWatchlist() {
		if (mType == 0) {
			trakt_type = 0;
		}
		else {
			trakt_type = 1;
		}
		if (databaseHelper.isWatchlist(String.valueOf(mMovieID), trakt_type)) {
			imgWatchlist.setActivated(true);
		}
		else {
			imgWatchlist.setActivated(false);
		}
	}

	/**
	 * Joins every cast name followed by ", " and then cuts the last two characters, so ["A", "B"]
	 * becomes "A, B, " and then "Cast: A, B". An empty cast leaves tvCast unchanged.
	 */
	private void getActors() {
		requestGetActor = TeaMoviesApi.getActor(mType, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				String titleActor = "";
				JsonArray results = kResponse.getAsJsonObject().get("cast").getAsJsonArray();
				for (JsonElement caseTeam : results) {
					titleActor = titleActor + caseTeam.getAsJsonObject().get("name").getAsString() + ", ";
				}
				if (!TextUtils.isEmpty(titleActor)) {
					String actors = titleActor.substring(0, titleActor.length() - 2);
					tvCast.setText("Cast: " + actors);
				}
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
	}

	/**
	 * Scans the user's collection and stops at the first item whose ids.tmdb equals mMovieID. A
	 * NullPointerException or IndexOutOfBoundsException from a malformed item ends the scan with
	 * the icon left as it is.
	 */
	private void getCollectionType(String collection, final String typeParse) {
		requestMulti.add(TeaMoviesApi.getCollection(collection).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				try {
					JsonArray results = kResponse.getAsJsonArray();
					if (results.size() > 0) {
						for (int i = 0; i < results.size(); i++) {
							JsonObject object = results.get(i).getAsJsonObject().get(typeParse).getAsJsonObject();
							if (!object.get("ids").getAsJsonObject().get("tmdb").isJsonNull()) {
								int tmdbId = object.get("ids").getAsJsonObject().get("tmdb").getAsInt();
								if (mMovieID == tmdbId) {
									imgAddCollection.setActivated(true);
									break;
								}
							}
						}
					}
				} catch (NullPointerException e) {
				} catch (IndexOutOfBoundsException ignored) {
				}
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		}));
	}

	/**
	 * Reads the launch extras; a missing "id" or "type" falls back to 0. It also prepares
	 * rcEpisode as a vertical list with nested scrolling off, so the episodes scroll as part of
	 * the page's NestedScrollView.
	 */
	private void getExtrarData() {
		if (getIntent() != null) {
			mMovieID = getIntent().getIntExtra("id", 0);
			title = getIntent().getStringExtra("title");
			thumb = getIntent().getStringExtra("thumb");
			year = getIntent().getStringExtra("year");
			description = getIntent().getStringExtra("info");
			backDrop = getIntent().getStringExtra("cover");
			mType = getIntent().getIntExtra("type", 0);
		}
		tvYear.setText(Utils.getYearSplit(year));
		tvTitle.setText(title);
		tvNameTitle.setText(title);
		rcEpisode.setLayoutManager(new LinearLayoutManager(this));
		rcEpisode.setNestedScrollingEnabled(false);
		rcEpisode.setHasFixedSize(false);
		rcEpisode.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.divider), false,
				false));
	}

	/**
	 * Queries the status by title and by the year that Utils.getYearSplit takes from the year
	 * extra. A non-empty status is shown and flashed; an empty one hides the view.
	 */
	private void getStatus() {
		String year = Utils.getYearSplit(this.year);
		requestStatus = TeaMoviesApi.getStatus(title, year).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new
				Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				String status = kResponse.getAsJsonObject().get("status").getAsString();
				if (!TextUtils.isEmpty(status)) {
					tvStatus.setText(status);
					oscillateDemo(tvStatus);
				}
				else {
					tvStatus.setVisibility(View.GONE);
				}
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
	}

	/**
	 * Keeps the key of the first video in "results". An empty results array makes get(0) throw
	 * inside the success consumer, which RxJava routes to the empty error consumer, so
	 * mYoutubeTrailerId stays unset.
	 */
	private void getTrailer() {
		requestTrailer = TeaMoviesApi.getVideoTrailer(String.valueOf(mMovieID), mType).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
					public void accept(JsonElement kresult) throws Exception {
						if (kresult.getAsJsonObject().has("results")) {
							JsonObject object = kresult.getAsJsonObject().get("results").getAsJsonArray().get(0).getAsJsonObject();
							if (object != null) {
								mYoutubeTrailerId = object.get("key").getAsString();
							}
						}
					}
				}, new Consumer<Throwable>() {
					public void accept(@NonNull Throwable throwable) throws Exception {
					}
				});
	}

	/**
	 * Opens another title's detail screen, the landscape one when Utils.isDirectToTV says so,
	 * passing the current mType. This activity finishes, so moving from title to title does not
	 * stack detail screens.
	 */
	private void intentDetail(Movies movies, int type) {
		Intent intent;

		if (Utils.isDirectToTV(getApplicationContext())) {
			intent = new Intent(getApplicationContext(), DetailActivityLand.class);
		}
		else {
			intent = new Intent(getApplicationContext(), DetailActivityMobile.class);
		}
		intent.putExtra("id", movies.getId());
		intent.putExtra("title", movies.getTitle());
		intent.putExtra("year", movies.getYear());
		intent.putExtra("isYoutube", movies.isYoutube());
		intent.putExtra("type", type);
		intent.putExtra("thumb", movies.getPoster_path());
		intent.putExtra("cover", movies.getBackdrop_path());
		intent.putExtra("info", movies.getOverview());
		startActivity(intent);
		finish();
	}

	/**
	 * Uses BANNER_AUTO when the IS_BANNER_AUTO flag is on and 320x50 otherwise; the new banner
	 * replaces anything already in the container.
	 */
	private void loadBannerAdincube() {
		boolean isBannerAuto = tinDB.getBoolean(Constants.IS_BANNER_AUTO);
		com.adincube.sdk.AdinCube.Banner.Size adFormat = com.adincube.sdk.AdinCube.Banner.Size.BANNER_AUTO;
		if (!isBannerAuto) {
			adFormat = com.adincube.sdk.AdinCube.Banner.Size.BANNER_320x50;
		}
		BannerView banner1 = com.adincube.sdk.AdinCube.Banner.createView(getApplicationContext(), adFormat);
		com.adincube.sdk.AdinCube.Banner.setEventListener(banner1, new com.adincube.sdk.AdinCubeBannerEventListener() {
			public void onAdClicked(BannerView bannerView) {
			}

			public void onAdLoaded(BannerView bannerView) {
			}

			public void onAdShown(BannerView bannerView) {
			}

			public void onError(BannerView bannerView, String s) {
			}

			public void onLoadError(BannerView bannerView, String s) {
			}
		});
		com.adincube.sdk.AdinCube.Banner.load(banner1);
		if (bannerContainer != null) {
			bannerContainer.removeAllViews();
			bannerContainer.addView(banner1);
		}
	}

	/**
	 * For movies the watched icon reflects the local database; for shows it is hidden. The detail
	 * path type is "tv" or "movie"; any other mType sends an empty type.
	 */
	private void loadDetail() {
		String type = "";
		if (mType == 1) {
			imgWatched.setVisibility(View.GONE);
			type = "tv";
		}
		else if (mType == 0) {
			imgWatched.setVisibility(View.VISIBLE);
			if (databaseHelper.isWatchedMovie(String.valueOf(mMovieID))) {
				imgWatched.setActivated(true);
			}
			else {
				imgWatched.setActivated(false);
			}
			type = "movie";
		}
		requestDetails = TeaMoviesApi.getDetailFilm(type, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(succes, new Consumer<Throwable>() {
					public void accept(@NonNull Throwable throwable) throws Exception {
					}
				});
	}

	/**
	 * The interstitial's onAdHidden finishes the activity; this pairs with onBackPressed, which
	 * shows the ad without finishing.
	 */
	private void loadFullAdincube() {
		com.adincube.sdk.AdinCube.setAppKey("YOUR_ADINCUBE_APP_KEY");
		com.adincube.sdk.AdinCube.Interstitial.init(this);
		com.adincube.sdk.AdinCube.Interstitial.setEventListener(new com.adincube.sdk.AdinCubeInterstitialEventListener() {
			public void onAdCached() {
			}

			public void onAdClicked() {
			}

			public void onAdHidden() {
				finish();
			}

			public void onAdShown() {
			}

			public void onError(String s) {
			}
		});
	}

	/**
	 * A background thread posts 50 color changes 300 ms apart, about 15 seconds in all,
	 * alternating link_color on even steps and white on odd ones. Step 49 is odd, so the text ends
	 * white. Each change runs on the UI thread, as views require.
	 */
	private void oscillateDemo(TextView target) {
		final TextView textView = target;
		final int textColor1 = getResources().getColor(R.color.white);
		final int textColor2 = getResources().getColor(R.color.link_color);
		new Thread() {
			public void run() {
				int i = 0;
				while (i < 50) {
					int textColorToSet;
					if (i % 2 == 0) {
						textColorToSet = textColor2;
					}
					else {
						textColorToSet = textColor1;
					}
					final int finalTextColorToSet = textColorToSet;
					runOnUiThread(new Runnable() {
						public void run() {
							animateTextViewColors(textView, finalTextColorToSet);
						}
					});
					try {
						// An interruption only cuts the current pause short; the loop still runs
						// all 50 steps.
						Thread.sleep(300);
					} catch (InterruptedException e) {
					}
					i++;
				}
			}
		}.start();
	}

	/**
	 * Removes the title from the remote collection with the same body shape as addCollectionData;
	 * failures are ignored, so the icon the caller already switched off stays off.
	 */
	private void removeCollection() {
		JsonObject body = new JsonObject();
		JsonObject ids = new JsonObject();
		ids.addProperty("tmdb", mMovieID);
		body.add("ids", ids);
		JsonArray bodyH = new JsonArray();
		bodyH.add(body);

		requestRemoveCollections = TeaMoviesApi.removeCollection(bodyH, mType == 1 ? "shows" : "movies").subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			public void accept(@NonNull JsonElement kResponse) throws Exception {
				Toast.makeText(getApplicationContext(), R.string.title_remove_collection, Toast.LENGTH_SHORT).show();
			}
		}, new Consumer<Throwable>() {
			public void accept(@NonNull Throwable throwable) throws Exception {
			}
		});
	}

	/**
	 * Removes one episode from the remote history with the same body shape as addHistory, and only
	 * when a token is stored.
	 */
	private void removeHistory(int currentEspisodeNumb) {
		String token = MoviesPreferences.getInstance().getTrakToken();
		if (!TextUtils.isEmpty(token)) {
			JsonObject body = new JsonObject();
			JsonObject ids = new JsonObject();
			ids.addProperty("tmdb", mMovieID);
			body.add("ids", ids);
			JsonArray bodyH = new JsonArray();
			JsonArray bodyS = new JsonArray();
			JsonObject object1 = new JsonObject();
			object1.addProperty("number", seasons.get(currentSeasonPos).getSeason_number());
			JsonArray objectEpiso = new JsonArray();
			JsonObject object = new JsonObject();
			object.addProperty("number", currentEspisodeNumb);
			objectEpiso.add(object);
			object1.add("episodes", objectEpiso);
			bodyS.add(object1);
			body.add("seasons", bodyS);
			bodyH.add(body);
			requestRemoveHistory = TeaMoviesApi.removeHistory(bodyH, "shows", token).subscribeOn(io.reactivex.schedulers.Schedulers.io())
					.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
						public void accept(@NonNull JsonElement kResponse) throws Exception {
							Log.e("addHistory", "addHistory remove history = " + kResponse);
						}
					}, new Consumer<Throwable>() {
						public void accept(@NonNull Throwable throwable) throws Exception {
						}
					});

		}
	}

	/**
	 * Movie form of removeHistory: ids only, under "movies", with the result and any error
	 * dropped.
	 */
	private void removeHistoryMovies() {
		String token = MoviesPreferences.getInstance().getTrakToken();
		if (!TextUtils.isEmpty(token)) {
			JsonObject body = new JsonObject();
			JsonObject ids = new JsonObject();
			ids.addProperty("tmdb", mMovieID);
			body.add("ids", ids);
			JsonArray bodyH = new JsonArray();
			bodyH.add(body);
			requestRemoveHistory = TeaMoviesApi.removeHistory(bodyH,
					"movies", token).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new
					Consumer<JsonElement>() {
						public void accept(@NonNull JsonElement kResponse) throws Exception {
						}
					}, new Consumer<Throwable>() {
						public void accept(@NonNull Throwable throwable) throws Exception {
						}
					});
		}
	}

	/**
	 * Removes the title from the remote watchlist; the toast only appears on success.
	 */
	private void removeWatchList() {
		JsonObject body = new JsonObject();
		JsonObject ids = new JsonObject();
		ids.addProperty("tmdb", mMovieID);
		body.add("ids", ids);
		JsonArray bodyH = new JsonArray();
		bodyH.add(body);
		requestRemoveWatchlist = TeaMoviesApi.removeWatchlist(bodyH, mType == 1 ? "shows" : "movies")
				.subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
					public void accept(@NonNull JsonElement kResponse) throws Exception {
						Toast.makeText(getApplicationContext(), R.string.title_remove_watchlist, Toast
								.LENGTH_SHORT).show();
					}
				}, new Consumer<Throwable>() {
					public void accept(@NonNull Throwable throwable) throws Exception {
					}
				});
	}

	/**
	 * Deletes the local watched record for this id through a fresh DatabaseHelper.
	 */
	private void removeWatchedDatabase() {
		DatabaseHelper database = new DatabaseHelper(getApplicationContext());
		database.deleteHistoryMovies(String.valueOf(mMovieID));
	}

	/**
	 * Reads the remote indicator drawable from the MediaRouteButton styled attributes of the
	 * MediaRouter theme, tints it white, and gives the button to casty. The TypedArray is recycled
	 * once the drawable has been read.
	 */
	private void setUpMediaRouteButton() {
		MediaRouteButton mediaRouteButton = findViewById(R.id.media_route_button);
		TypedArray mediaRouteButtonStyle = new ContextThemeWrapper(getApplicationContext(), R.style.Theme_MediaRouter).obtainStyledAttributes(null, android.support.v7.mediarouter.R.styleable.MediaRouteButton, R.attr.mediaRouteButtonStyle, 0);
		Drawable buttonDrawable = mediaRouteButtonStyle.getDrawable(2);
		mediaRouteButtonStyle.recycle();
		android.support.v4.graphics.drawable.DrawableCompat.setTint(buttonDrawable, this.getResources().getColor(R.color.white));
		mediaRouteButton.setRemoteIndicatorDrawable(buttonDrawable);
		mediaRouteButton.jumpDrawablesToCurrentState();
		casty.setUpMediaRouteButton(mediaRouteButton);
	}

	/**
	 * Casting is only set up outside television UI mode. Any RuntimeException thrown during setup
	 * is swallowed, leaving the screen without a working cast button.
	 */
	private void setupCast() {
		try {
			UiModeManager uiModeManager = (UiModeManager) getSystemService(UI_MODE_SERVICE);
			if (uiModeManager.getCurrentModeType() != Configuration.UI_MODE_TYPE_TELEVISION) {
				casty = pl.droidsonroids.casty.Casty.create(this).withMiniController();
				setUpMediaRouteButton();
				casty.setOnConnectChangeListener(new pl.droidsonroids.casty.Casty.OnConnectChangeListener() {

					public void onConnected() {
					}

					public void onDisconnected() {
					}
				});
			}
		} catch (RuntimeException e) {

		}
	}

	/**
	 * If the configured player package is installed, the dialog asks to make it the default;
	 * otherwise it uses the title and description from MoviesPreferences with an install button.
	 * The dialog can't be cancelled by touching outside it or by back, only by its buttons.
	 */
	private void showdialogInstallPlayer() {
		String install = "";
		String title = "";
		String description = "";
		if (Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), this)) {
			install = getString(R.string.accept);
			title = getString(R.string.set_default_player);
			description = getString(R.string.question_set_tplayer);
		}
		else {
			install = getString(R.string.install);
			title = MoviesPreferences.getInstance().getTitlePlayer();
			description = MoviesPreferences.getInstance().getDescriptionPlayer();
		}
		showDialogInstallPlayer = new MaterialDialog.Builder(this).title
				((CharSequence) title).content(Html.fromHtml(description)).titleColor(getResources().getColor(R.color
		.white)).contentColor(getResources().getColor(R.color.white)).theme
				(Theme.DARK).positiveText(install).negativeText(R.string.cancel).canceledOnTouchOutside
				(false).cancelable(false).negativeColor(getResources().getColor(R.color.white)).callback(new MaterialDialog.ButtonCallback() {
			public void onNegative(MaterialDialog dialog) {
				super.onNegative(dialog);
				dialog.dismiss();
			}

			// Accepting first records the current install setting as the last one seen. A missing
			// player is opened in the store when Play Services are available, or else downloaded
			// by DownloadApkTask on the thread pool, reporting to onDownloadApkState. An installed
			// player only turns on the player-extend preference.
			public void onPositive(MaterialDialog dialog) {
				super.onPositive(dialog);
				dialog.dismiss();
				MoviesPreferences.getInstance().setLastEnableInstallPlayer(MoviesPreferences.getInstance
						().getEnableInstallPlayer());
				if (!Utils.isPackageInstalled(MoviesPreferences.getInstance().getPackageNamePlayer(), DetailActivityMobile.this)) {
					if (Utils.checkGooglePlayService(DetailActivityMobile.this)) {
						Utils.openGp(DetailActivityMobile.this, MoviesPreferences.getInstance().getPackageNamePlayer());
					}
					else {
						downloadApkTask = new DownloadApkTask(onDownloadApkState);
						downloadApkTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR,
								MoviesPreferences.getInstance().getLinkDownloadPlayer(), "tplayer");
					}
				}
				else {
					MoviesPreferences.getInstance().setPlayerExtend(true);
				}
			}
		}).typeface(getString(R.string.typeface_primary_bold), getString(R.string.typeface_primary)).build();
		if (showDialogInstallPlayer != null && !showDialogInstallPlayer.isShowing()) {
			showDialogInstallPlayer.show();
		}
	}

	/**
	 * Needs a stored token; without one only a toast appears. The icon flips before the request is
	 * sent and does not flip back if the request fails.
	 */
	@OnClick(R.id.imgAddCollection)
	void addCollection() {
		if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
			if (imgAddCollection.isActivated()) {
				imgAddCollection.setActivated(false);
				removeCollection();
			}
			else {
				imgAddCollection.setActivated(true);
				addCollectionData();
			}
		}
		else {
			Toast.makeText(getApplicationContext(), R.string.not_login_trakt, Toast.LENGTH_SHORT).show();
		}
	}

	@OnClick(R.id.imgBack)
	void backApp() {
		onBackPressed();
	}

	/**
	 * Adding with a token only calls the remote watchlist, while adding without one writes the
	 * local database. Removing always deletes the local row and also calls the remote API when a
	 * token is stored.
	 */
	@OnClick(R.id.imgAddFavorite)
	void bookmark() {
		if (!imgWatchlist.isActivated()) {
			imgWatchlist.setActivated(true);
			if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
				addWatchlist();
			}
			else {
				databaseHelper.addWatchList(String.valueOf(mMovieID), title, thumb, year, description, backDrop, mType);
			}
			Toast.makeText(getApplicationContext(), R.string.add_wishlist, Toast.LENGTH_SHORT).show();
		}
		else {
			imgWatchlist.setActivated(false);
			if (!TextUtils.isEmpty(MoviesPreferences.getInstance().getTrakToken())) {
				removeWatchList();
			}
			databaseHelper.deleteWatchList(String.valueOf(mMovieID), trakt_type);
			Toast.makeText(getApplicationContext(), R.string.remove_wishlist, Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Orientation 0 is LinearLayoutManager.HORIZONTAL; setItemAnimator(null) turns off change
	 * animations.
	 */
	public void configRecyclerview(RecyclerView list) {
		list.setLayoutManager(new LinearLayoutManager(getApplicationContext(), 0, false));
		list.addItemDecoration(new DividerItemDecoration(getResources().getDrawable(R.drawable.drawable_line_divider),
				false,
				false));
		list.setHasFixedSize(true);
		list.setItemAnimator(null);
		list.setNestedScrollingEnabled(false);
	}

	/**
	 * Only shows load episodes. The list is cleared and any earlier season request disposed before
	 * the new one starts, so a slow reply for an earlier season cannot append its episodes to the
	 * new one.
	 */
	public void getDataSeason(int seasonNumber) {
		if (mType == 1) {
			if (episodes != null) {
				episodes.clear();
				episodeAdapter.notifyDataSetChanged();
			}
			if (requestDetailsSeason != null)
				requestDetailsSeason.dispose();
			requestDetailsSeason = TeaMoviesApi.getDetailSeason(String.valueOf(mMovieID),
					String.valueOf(seasonNumber)).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
				public void accept(@NonNull JsonElement kResponse) throws Exception {
					Type typeViewSeason = new com.google.gson.reflect.TypeToken<List<Episode>>() {
					}.getType();
					// The new episodes pass through checkHideEpisode, which applies the hide
					// setting while appending them to episodes.
					ArrayList<Episode> newEpisodes = gson.fromJson(kResponse.getAsJsonObject().get("episodes"), typeViewSeason);
					checkHideEpisode(newEpisodes);
					if (episodes.size() > 0) {
						for (Episode episode : episodes) {
							// Watched state comes from the local database keyed by title id,
							// season number and episode number. The flag is only set true here,
							// since the parsed Episode objects are new.
							if (databaseHelper.isWatchedEpisode(String.valueOf(mMovieID), seasons.get(currentSeasonPos).getSeason_number(), episode
									.getEpisode_number())) {
								episode.setWatched(true);
							}
							// A recent-playback record matched by episode id supplies the stored
							// duration and play position for the row's progress.
							Recent recentEpisode = databaseHelper.getRecentFromEpisodeId(String.valueOf(episode.getId()));
							if (recentEpisode != null) {
								episode.setDuration(recentEpisode.getDuration());
								episode.setmCurrentDuration(recentEpisode.getPlayPos());
								episode.setRecent(true);
							}
							else {
								episode.setRecent(false);
							}
						}
					}
					episodeAdapter.notifyDataSetChanged();
				}
			}, new Consumer<Throwable>() {
				public void accept(@NonNull Throwable throwable) throws Exception {
				}
			});
		}
	}

	/**
	 * Layout that BaseActivity inflates for this screen.
	 */
	public int getLayoutId() {
		return R.layout.activity_detail_mobile;
	}

	@OnClick(R.id.imgSearch)
	void gotoSearch() {
		startActivity(new Intent(this, SearchActivity.class));
	}

	@OnClick(R.id.categoryDetail)
	void gotoTrailer() {
		intentTrailer();
	}

	/**
	 * Reads the extras before creating the adapter, because EpisodeAdapter receives mType. An
	 * existing episodes list is reused so the adapter keeps the same instance.
	 */
	public void initView(Bundle savedInstanceState) {
		getExtrarData();
		gson = new Gson();
		requestManager = Glide.with(this);
		tinDB = new TinDB(getApplicationContext());
		if (episodes == null) {
			episodes = new ArrayList<>();
		}
		episodeAdapter = new EpisodeAdapter(requestManager, getApplicationContext(), episodes, onEpisodeItemClick,
				mType);
		rcEpisode.setAdapter(episodeAdapter);
	}

	/**
	 * The episodePos extra carries an episode number, not a list position. season_total is only
	 * added for shows, and episode_total counts the displayed list, which the hide setting may
	 * have shortened.
	 */
	public void intentEpisode(int episodePos, long episodeID) {
		Intent intent = new Intent(this, LinkActivity.class);
		intent.putExtra("id", mMovieID);
		intent.putExtra("title", title);
		intent.putExtra("auto_next", false);
		intent.putExtra("year", year);
		intent.putExtra("episodePos", episodePos);
		intent.putExtra("episodeId", episodeID);
		intent.putExtra("thumb", thumb);
		intent.putExtra("cover", backDrop);
		intent.putExtra("type", mType);
		intent.putExtra("seasonPos", mCurrentSeason.getSeason_number());
		if (mType == 1) {
			intent.putExtra("season_total", seasons.size());
		}
		intent.putExtra("episode_total", episodes.size());
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Movie playback passes fixed values: episode id 0 and 1 for episode, season and their totals.
	 */
	public void intentPlay() {
		Intent intent = new Intent(this, LinkActivity.class);
		intent.putExtra("id", mMovieID);
		intent.putExtra("title", title);
		intent.putExtra("year", year);
		intent.putExtra("type", mType);
		intent.putExtra("thumb", thumb);
		intent.putExtra("episodeId", 0L);
		intent.putExtra("info", description);
		intent.putExtra("cover", backDrop);
		intent.putExtra("episodePos", 1);
		intent.putExtra("seasonPos", 1);
		intent.putExtra("season_total", 1);
		intent.putExtra("episode_total", 1);
		intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		startActivity(intent);
	}

	/**
	 * Opens the trailer as a YouTube web link when the TV-player mode is on or when neither
	 * YouTube app is installed; otherwise TrailerActivity plays it using the id.
	 */
	public void intentTrailer() {
		if (Utils.isDirectToTVPlayer(getApplicationContext())) {
			String link = "https://www.youtube.com/watch?v=" + mYoutubeTrailerId;
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			startActivity(intent);
		}
		else if (!Utils.isPackageInstalled("com.google.android.youtube", getApplicationContext()) && !Utils
				.isPackageInstalled
				("com.google.android.youtube.tv", getApplicationContext())) {
			String link = "https://www.youtube.com/watch?v=" + mYoutubeTrailerId;
			Intent intent = new Intent();
			intent.setAction(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(link));
			startActivity(intent);
		}
		else {
			Intent intent = new Intent(getApplicationContext(), TrailerActivity.class);
			intent.putExtra("youtube_id", mYoutubeTrailerId);
			intent.putExtra("title", title);
			intent.putExtra("type", mType);
			startActivity(intent);
		}
	}

	/**
	 * databaseHelper and requestMulti are created first, because checkWatchlist, checkCollection
	 * and loadRecomment below depend on them. The requests started at the end run in parallel,
	 * with no set order between their replies.
	 */
	public void loadData() {
		databaseHelper = new DatabaseHelper(getApplicationContext());
		if (mType == 0) {
			recentMovies = databaseHelper.getRecentFromMoviesID(String.valueOf(mMovieID));
			vSeason.setVisibility(View.GONE);
		}
		else {
			vSeason.setVisibility(View.VISIBLE);
		}
		if (listSimilar == null) {
			listSimilar = new ArrayList<>();
		}
		if (listSuggest == null) {
			listSuggest = new ArrayList<>();
		}
		requestMulti = new io.reactivex.disposables.CompositeDisposable();
		scrollview.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
			public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
				// The title fades in over the first third of the screen height; on a 1920 px
				// screen the divisor is 640, so scrolling 320 px gives alpha 0.5. The height is
				// divided by 3 as an int before the cast.
				float alpha = scrollY / (float) (Utils.getHeightScreen(getApplicationContext()) / 3);
				tvNameTitle.setAlpha(alpha);
			}
		});
		checkWatchlist();
		similarAdapter = new RecommentFilmAdapter(requestManager, listSimilar, getApplicationContext(), mType);
		rcSimilar.setAdapter(similarAdapter);
		recommentAdapter = new RecommentFilmAdapter(requestManager, listSuggest, getApplicationContext(), mType);
		rcSuggest.setAdapter(recommentAdapter);
		// Both rows open the tapped item with the current mType, so a recommended title opens as
		// the same kind of title.
		rcSuggest.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
			public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> adapterView, View view, int i, long l) {
				intentDetail(listSuggest.get(i), mType);
			}
		});
		rcSimilar.setOnItemClickListener(new it.sephiroth.android.library.widget.AdapterView.OnItemClickListener() {
			public void onItemClick(it.sephiroth.android.library.widget.AdapterView<?> adapterView, View view, int i, long l) {
				intentDetail(listSimilar.get(i), mType);
			}
		});
		loadRecomment("recommendations");
		loadRecomment("similar");
		setupCast();
		checkCollection();
		loadDetail();
		getTrailer();
		getActors();
		getStatus();
	}

	/**
	 * action is "recommendations" or "similar"; loadRecommentDetailsSuccess uses the same string
	 * to pick the row to fill.
	 */
	public void loadRecomment(final String action) {
		String type = "";
		if (mType == 0) {
			type = "movie";
		}
		else if (mType == 1) {
			type = "tv";
		}
		requestMulti.add(TeaMoviesApi.getRecommentDetail(type, action, String.valueOf(mMovieID)).subscribeOn(io.reactivex.schedulers.Schedulers.io())
				.observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
					public void accept(@NonNull JsonElement kResponse) throws Exception {
						loadRecommentDetailsSuccess(action, kResponse);
					}
				}, new Consumer<Throwable>() {
					public void accept(@NonNull Throwable throwable) throws Exception {
					}
				}));
	}

	/**
	 * Any typeRequest other than "recommendations" fills the similar row. Each list is refilled in
	 * place for its adapter, and a row with no results is hidden.
	 */
	public void loadRecommentDetailsSuccess(String typeRequest, JsonElement obj) {
		Gson gson = new Gson();
		Type typeViewSeason = new com.google.gson.reflect.TypeToken<List<Movies>>() {
		}.getType();
		List<Movies> result = gson.fromJson(obj.getAsJsonObject().get("results"), typeViewSeason);

		if (typeRequest.equals("recommendations")) {
			listSuggest.clear();
			listSuggest.addAll(result);
			if (listSuggest.size() > 0) {
				if (vSuggest != null) {
					vSuggest.setVisibility(View.VISIBLE);
				}
				recommentAdapter.notifyDataSetChanged();
			}
			else {
				if (vSuggest != null) {
					vSuggest.setVisibility(View.GONE);
				}
			}
		}
		else {
			listSimilar.clear();
			listSimilar.addAll(result);
			if (listSimilar.size() > 0) {
				if (vSimilar != null) {
					vSimilar.setVisibility(View.VISIBLE);
				}
				similarAdapter.notifyDataSetChanged();
			}
			else {
				if (vSimilar != null) {
					vSimilar.setVisibility(View.GONE);
				}
			}
		}
	}

	public void onBackPressed() {
		// every fifth leave shows an interstitial when one is ready
		int countBackPress = MoviesPreferences.getInstance().getCountShowAdsDetails();
		// The counter lives in MoviesPreferences, so it carries across visits: values 0 to 3 are
		// incremented and the screen closes. At 4 it resets to 0 even when no ad is ready; a shown
		// ad closes the screen later through onAdHidden.
		if (countBackPress == 4) {
			MoviesPreferences.getInstance().setCountShowAdsDetails(0);
			if (com.adincube.sdk.AdinCube.Interstitial.isReady(this)) {
				com.adincube.sdk.AdinCube.Interstitial.show(this);
			}
			else {
				finish();
			}
		}
		else {
			countBackPress++;
			MoviesPreferences.getInstance().setCountShowAdsDetails(countBackPress);
			finish();
		}
	}

	/**
	 * Disposes every request still held so no callback touches views after the activity is gone,
	 * cancels a running APK download, closes the install dialog and stops Glide loads.
	 */
	protected void onDestroy() {
		super.onDestroy();
		if (requestGetActor != null) {
			requestGetActor.dispose();
		}
		if (requestStatus != null) {
			requestStatus.dispose();
		}
		if (requestTrailer != null) {
			requestTrailer.dispose();
		}
		if (downloadApkTask != null) {
			downloadApkTask.cancel(true);
		}
		if (showDialogInstallPlayer != null) {
			showDialogInstallPlayer.dismiss();
		}
		if (requestRemoveWatchlist != null) {
			requestRemoveWatchlist.dispose();
		}
		if (requestAddWatchlist != null) {
			requestAddWatchlist.dispose();
		}
		if (requestRemoveCollections != null) {
			requestRemoveCollections.dispose();
		}
		if (requestAddcollection != null) {
			requestAddcollection.dispose();
		}
		if (requestMulti != null) {
			requestMulti.dispose();
		}
		if (requestAddHistory != null) {
			requestAddHistory.dispose();
		}
		if(requestRemoveHistory != null){
			requestRemoveHistory.dispose();
		}
		if (requestManager != null) {
			requestManager.onDestroy();
		}
		if (requestDetailsSeason != null) {
			requestDetailsSeason.dispose();
		}
		if (requestDetails != null) {
			requestDetails.dispose();
		}
	}

	protected void onPause() {
		super.onPause();
	}

	/**
	 * Each menu item id is the season's index in seasons, and the click handler reads it back as
	 * currentSeasonPos. Returning false leaves the click unconsumed.
	 */
	@OnClick(R.id.vSeason)
	void showSeason() {
		PopupMenu popup = new PopupMenu(this, tvNameSeason);
		popup.inflate(R.menu.popup_season);
		if (seasons != null && seasons.size() > 0) {
			for (int i = 0; i < seasons.size(); i++) {
				popup.getMenu().add(Menu.NONE, i, 0, seasons.get(i).getName());
			}
		}
		popup.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
			public boolean onMenuItemClick(MenuItem item) {
				if (episodeAdapter != null) {
					if (episodes != null) {
						episodes.clear();
					}
					episodeAdapter.notifyDataSetChanged();
					currentSeasonPos = item.getItemId();
					mCurrentSeason = seasons.get(currentSeasonPos);
					tvNameSeason.setText(item.getTitle());
					getDataSeason(mCurrentSeason.getSeason_number());
				}
				return false;
			}

		});
		popup.show();
	}

	/**
	 * Movies record whether a saved playback exists before starting playback. Shows start the
	 * first displayed episode and pass 1 as its episode number, and do nothing while the list is
	 * empty.
	 */
	@OnClick(R.id.tvWatchNow)
	void watchNow() {
		if (mType == 0) {
			if (recentMovies != null) {
				MoviesPreferences.getInstance().setIsWatchRecent(true);
				intentPlay();
			}
			else {
				MoviesPreferences.getInstance().setIsWatchRecent(false);
				intentPlay();
			}
		}
		else if (mType == 1) {
			if (episodes != null && episodes.size() > 0) {
				MoviesPreferences.getInstance().setIsWatchRecent(false);
				intentEpisode(1, episodes.get(0).getId());
			}
		}
		else {
			intentEpisode(1, episodes.get(0).getId());
		}
	}

	/**
	 * Flips the watched icon, then updates the local record and the remote movie history; the
	 * remote call is only sent when a token is stored.
	 */
	@OnClick(R.id.imgWatched)
	void watchedMovies() {
		if (imgWatched.isActivated()) {
			imgWatched.setActivated(false);
			Toast.makeText(getApplicationContext(), "Removed from Watched history", Toast.LENGTH_SHORT).show();
			removeWatchedDatabase();
			removeHistoryMovies();
		}
		else {
			imgWatched.setActivated(true);
			Toast.makeText(getApplicationContext(), "Added to Watched history", Toast.LENGTH_SHORT).show();
			addHistoryMovies();
			addWatchedDatabase();
		}
	}
}
