/*
 * Shows two grids, one of list categories and one of the titles in the selected list, and opens a
 * detail screen when a title is picked. loadData creates the shared lists and the request
 * container, wires the title grid, then calls getDataCollection(). That method reads the
 * categories from preferences (or four built-in ones), binds the category grid and fetches the
 * first category. Each fetch goes to one of two endpoints and appends the parsed titles to the
 * shared movies list. Picking another category first clears that list and disposes pending
 * requests, so an earlier category's late response cannot append to the new one.
 */
package com.dorsanex.tvguide.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ProgressBar;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.dorsanex.tvguide.DetailActivityLand;
import com.dorsanex.tvguide.DetailActivityMobile;
import com.dorsanex.tvguide.R;
import com.dorsanex.tvguide.adapter.CollectionCateAdapter;
import com.dorsanex.tvguide.adapter.ListMovieAdapter;
import com.dorsanex.tvguide.base.BaseFragment;
import com.dorsanex.tvguide.commons.Utils;
import com.dorsanex.tvguide.model.CollectionCate;
import com.dorsanex.tvguide.model.Movies;
import com.dorsanex.tvguide.network.TeaMoviesApi;
import com.dorsanex.tvguide.preferences.MoviesPreferences;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CollectionFragmentLand extends BaseFragment {
	@BindView(R.id.gridViewCate)
	GridView gridviewCate;
	@BindView(R.id.loading)
	ProgressBar loading;
	@BindView(R.id.gridView)
	GridView gridView;
	/**
	 * Backing list for the title grid, handed to listMovieAdapter. Fetch callbacks append to it
	 * and a category click empties it, so it holds one category's results at a time.
	 */
	private ArrayList<Movies> movies;

	/**
	 * Holds the in-flight list requests; clear() disposes them but leaves the container usable for
	 * the next category.
	 */
	private CompositeDisposable requestCollection;
	private Disposable requestPopuparTvShow;
	/**
	 * Category entries in the same order as the category grid, so a grid position indexes straight
	 * into this list.
	 */
	ArrayList<CollectionCate> collectionCates;
	private CollectionCateAdapter collectionCateAdapter;
	/**
	 * Created once per fragment; Glide.with(fragment) ties image loads to the fragment's
	 * lifecycle.
	 */
	private RequestManager requestManager;
	private ListMovieAdapter listMovieAdapter;

	/**
	 * Attaches an empty arguments bundle; the fragment reads nothing from it.
	 */
	public static CollectionFragmentLand newInstance() {
		CollectionFragmentLand f = new CollectionFragmentLand();
		Bundle args = new Bundle();
		f.setArguments(args);
		return f;
	}

	@Override
	public void initView(Bundle savedInstanceState, View view) {
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_collection_land;
	}

	/**
	 * The lists and request container are created only when null, so repeated calls reuse them,
	 * but the title adapter and click listener are rebuilt each time.
	 */
	@Override
	public void loadData(Bundle savedInstanceState) {
		if (requestCollection == null) {
			requestCollection = new CompositeDisposable();
		}
		if (collectionCates == null) {
			collectionCates = new ArrayList<>();
		}
		if (movies == null) {
			movies = new ArrayList<>();
		}
		if (requestManager == null) {
			requestManager = Glide.with(CollectionFragmentLand.this);
		}
		listMovieAdapter = new ListMovieAdapter(movies, context, requestManager, 1);
		gridView.setAdapter(listMovieAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The click position indexes the fragment's own movies list, the same instance
				// given to the adapter.
				Movies itemsModel = movies.get(i);
				Intent intent = null;
				// The target detail activity depends on Utils.isDirectToTV; both receive the same
				// extras.
				if (Utils.isDirectToTV(context)) {
					intent = new Intent(context, DetailActivityLand.class);

				} else {
					intent = new Intent(context, DetailActivityMobile.class);
				}
				// Titles from getCollection only set id, title and type, so year, thumb and cover
				// carry whatever Movies holds by default.
				intent.putExtra("id", itemsModel.getId());
				intent.putExtra("title", itemsModel.getTitle());
				intent.putExtra("year", itemsModel.getYear());
				intent.putExtra("type", itemsModel.getType());
				intent.putExtra("thumb", itemsModel.getPoster_path());
				intent.putExtra("cover", itemsModel.getBackdrop_path());
				startActivity(intent);
			}
		});
		getDataCollection();
	}

	/**
	 * Appends four fixed entries in this order; index 0, the first one loaded, is the first entry
	 * built here.
	 */
	private void createCollectionCateDefault(ArrayList<CollectionCate> collectionCates1) {
		CollectionCate collectionCate1 = new CollectionCate("sample_owner_one", "reddit-top-250-2017-edition", "movies",
				"Reddit top 2017");
		CollectionCate collectionCate2 = new CollectionCate("sample_owner_two", "imdb-top-rated-movies", "movies", "IMDB Top Rate");
		CollectionCate collectionCate5 = new CollectionCate("sample_owner_three", "dc-extended-universe", "movies", "DC Extended");
		CollectionCate collectionCate6 = new CollectionCate("sample_owner_four", "marvel-cinematic-universe", "movies", "Marvel");
		collectionCates1.add(collectionCate1);
		collectionCates1.add(collectionCate2);
		collectionCates1.add(collectionCate5);
		collectionCates1.add(collectionCate6);
	}

	/**
	 * Fetches a custom list by the category's id, list id and type; failures are ignored, leaving
	 * the grid as it was.
	 */
	private void getCollection(String array, String lits_id, String type, String name) {
		requestCollection.add(TeaMoviesApi.getItemCustomList(array, lits_id, type).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			@Override
			public void accept(@NonNull JsonElement response) throws Exception {
				ArrayList<Movies> moviesArrayList = new ArrayList<>();
				if (response != null) {
					// The response must be a JSON array; each element has a "type" and either a
					// "movie" or a "show" object.
					JsonArray list_movies = response.getAsJsonArray();
					if (list_movies != null) {
						if (list_movies.size() > 0) {
							// Walks backwards and stops after eight: with 20 elements i runs 19
							// down to 12, with 3 elements it runs 2, 1, 0.
							int sizeArr = list_movies.size();
							// up to eight entries, taken from the end of the list
							for (int i = sizeArr - 1; i > sizeArr - 9 && i >= 0; i--) {
								JsonElement jsonElement = list_movies.get(i);
								String type = jsonElement.getAsJsonObject().get("type").getAsString();
								// Uses "movie" when that key exists, otherwise "show"; an element
								// with neither, or with a non-object value, is skipped.
								JsonElement entry = jsonElement.getAsJsonObject().has("movie") ? jsonElement.getAsJsonObject().get("movie") : jsonElement.getAsJsonObject().get("show");
								if (entry == null || !entry.isJsonObject()) continue;
								String title = entry.getAsJsonObject().get("title").getAsString();
								// The id stored is the TMDB id nested under "ids", so detail
								// screens get a TMDB id from either endpoint.
								int id = entry.getAsJsonObject().get("ids").getAsJsonObject().get("tmdb").getAsInt();
								Movies movie = new Movies();
								movie.setId(id);
								movie.setTitle(title);
								// Only the exact type "movie" maps to 0; anything else, such as
								// "show", becomes 1.
								movie.setType(type.equals("movie") ? 0 : 1);
								moviesArrayList.add(movie);
							}
							movies.addAll(moviesArrayList);
							listMovieAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception {

			}
		}));
	}

	/**
	 * Fetches a TMDB list by list id; the type and name arguments are not used in parsing.
	 */
	private void getCollectionThemovieDb(String lits_id, final String type, final String name) {
		requestCollection.add(TeaMoviesApi.getCollectionThemovieDb(lits_id).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			@Override
			public void accept(@NonNull JsonElement response) throws Exception {
				Log.e("collection", "collection tmdb success =  " + response);
				ArrayList<Movies> moviesArrayList = new ArrayList<>();
				if (response != null) {
					// Expects an object with an "items" array; a missing key throws inside the
					// callback instead of being skipped.
					JsonArray list_movies = response.getAsJsonObject().get("items").getAsJsonArray();
					if (list_movies != null) {
						if (list_movies.size() > 0) {
							int sizeArr = list_movies.size();
							for (int i = 0; i < sizeArr; i++) {
								String date = "";
								String backdrop_path = "";
								String poster_path = "";
								JsonElement jsonElement = list_movies.get(i);
								String type = jsonElement.getAsJsonObject().get("media_type").getAsString();
								String title;
								// TV items take "name" and "first_air_date"; every other
								// media_type takes "title" and "release_date".
								if (type.equals("tv")) {
									title = jsonElement.getAsJsonObject().get("name").getAsString();
									date = jsonElement.getAsJsonObject().get("first_air_date").getAsString();
								} else {
									date = jsonElement.getAsJsonObject().get("release_date").getAsString();
									title = jsonElement.getAsJsonObject().get("title").getAsString();
								}
								int id = jsonElement.getAsJsonObject().get("id").getAsInt();
								// A JSON null poster or backdrop leaves the empty string, so the
								// model never receives null for these paths.
								if (!jsonElement.getAsJsonObject().get("poster_path").isJsonNull()) {
									poster_path = jsonElement.getAsJsonObject().get("poster_path").getAsString();
								}
								if (!jsonElement.getAsJsonObject().get("backdrop_path").isJsonNull()) {
									backdrop_path = jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
								}

								String overview = jsonElement.getAsJsonObject().get("overview").getAsString();

								Movies movie = new Movies();
								movie.setId(id);
								movie.setTitle(title);
								if (backdrop_path != null) {
									movie.setBackdrop_path(backdrop_path);
								}
								movie.setOverview(overview);
								movie.setYear(date);
								movie.setPoster_path(poster_path);
								// "movie" maps to 0 and everything else, including "tv", to 1,
								// matching getCollection's encoding.
								movie.setType(type.equals("movie") ? 0 : 1);
								moviesArrayList.add(movie);
							}
							movies.addAll(moviesArrayList);
							listMovieAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception {
				Log.e("addcollection", "addcollection tmdb error =  " + throwable.toString());
			}
		}));
	}

	private void getCollectionTvshowPopular() {
		requestPopuparTvShow = TeaMoviesApi.getListGridTv("popular", 1).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<JsonElement>() {
			@Override
			public void accept(@NonNull JsonElement response) throws Exception {
				if (response != null) {
					ArrayList<Movies> moviesArrayList = new ArrayList<>();
					if (response != null) {
						JsonArray list_movies = response.getAsJsonObject().get("results").getAsJsonArray();
						if (list_movies != null) {
							if (list_movies.size() > 0) {
								int sizeArr = list_movies.size();
								for (int i = 0; i < sizeArr; i++) {

									String backdrop_path = "";
									String poster_path = "";
									JsonElement jsonElement = list_movies.get(i);
									String name = jsonElement.getAsJsonObject().get("name").getAsString();
									int id = jsonElement.getAsJsonObject().get("id").getAsInt();
									boolean isPosterPath = jsonElement.getAsJsonObject().get("backdrop_path").isJsonNull();
									boolean isEmtyBackDrop = jsonElement.getAsJsonObject().get("poster_path").isJsonNull();
									if (!isPosterPath) {
										backdrop_path = jsonElement.getAsJsonObject().get("backdrop_path").getAsString();
									}
									if (!isEmtyBackDrop) {
										poster_path = jsonElement.getAsJsonObject().get("poster_path").getAsString();
									}
									String overview = jsonElement.getAsJsonObject().get("overview").getAsString();
									String first_air_date = jsonElement.getAsJsonObject().get("first_air_date").getAsString();

									Movies tvPopularModel = new Movies();
									tvPopularModel.setId(id);
									tvPopularModel.setTitle(name);
									tvPopularModel.setBackdrop_path(backdrop_path);
									tvPopularModel.setPoster_path(poster_path);
									tvPopularModel.setOverview(overview);
									tvPopularModel.setYear(first_air_date);
									tvPopularModel.setType(1);
									moviesArrayList.add(tvPopularModel);
								}
								getDataCollection();

							}
						}
					}
				}
			}
		}, new Consumer<Throwable>() {
			@Override
			public void accept(@NonNull Throwable throwable) throws Exception {

			}
		});
	}

	/**
	 * Runs once from loadData; the category click listener calls the overload taking a position
	 * instead.
	 */
	private void getDataCollection() {
		try {

			String response_collection_get = MoviesPreferences.getInstance().getCollectionCate();
			// A missing or empty stored string takes the four built-in lists, as on the phone. Any
			// exception during parsing is swallowed, so collectionCates keeps what it already held.
			if (!TextUtils.isEmpty(response_collection_get)) {
				// The stored string is parsed as a JSON object whose "info" member is deserialized
				// into CollectionCate entries through a TypeToken.
				Gson gson = new Gson();
				JsonElement jsonObjectCollection = gson.fromJson(response_collection_get, JsonElement.class);
				Type type = new TypeToken<ArrayList<CollectionCate>>() {
				}.getType();
				ArrayList<CollectionCate> secLineItemList = gson.fromJson(jsonObjectCollection.getAsJsonObject().get("info"), type);
				// The parsed categories replace any existing entries.
				collectionCates.clear();
				collectionCates.addAll(secLineItemList);
			} else {
				collectionCates.clear();
				createCollectionCateDefault(collectionCates);
			}

		} catch (Exception e) {
		}
		// A new adapter is built on every call with the selection reset to 0, matching the
		// automatic load of position 0 below.
		collectionCateAdapter = new CollectionCateAdapter(collectionCates, context);
		collectionCateAdapter.setSelectedPos(0);
		gridviewCate.setAdapter(collectionCateAdapter);
		// Focus goes to the category grid so remote or key navigation starts there.
		requestFocusCate();
		gridviewCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				if (movies != null) {
					// Emptied before the new request so the new category's results are not
					// appended to the old titles.
					movies.clear();
				}
				if (listMovieAdapter != null) {
					listMovieAdapter.notifyDataSetChanged();
				}
				if (collectionCateAdapter != null) {
					collectionCateAdapter.setSelectedPos(i);
					collectionCateAdapter.notifyDataSetChanged();
				}
				if (loading != null) {
					loading.setVisibility(View.VISIBLE);
				}
				// Disposes pending requests so a slow response from the previous category cannot
				// add to the freshly cleared list.
				requestCollection.clear();
				getDataCollection(i);
			}
		});
		// If parsing failed on first load, collectionCates is still empty and no fetch is made.
		if (collectionCates.size() > 0) {
			getDataCollection(0);
		}
	}

	/**
	 * pos must be a valid index into collectionCates. Type "themoviedb" routes to the TMDB
	 * endpoint by list id; any other type, including the defaults' "movies", uses the custom list
	 * endpoint.
	 */
	private void getDataCollection(int pos) {
		CollectionCate collectionCate = collectionCates.get(pos);
		if (collectionCate.getType().equals("themoviedb")) {
			getCollectionThemovieDb(collectionCate.getList_id(), collectionCate.getType(), collectionCate.getName());
		} else {
			getCollection(collectionCate.getId(), collectionCate.getList_id(), collectionCate.getType(),
					collectionCate.getName());
		}
		// Runs right after the request is subscribed, so the spinner is hidden before any response
		// arrives.
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	/**
	 * Returns the grid's selected position, AdapterView.INVALID_POSITION (-1) when nothing is
	 * selected.
	 */
	public int posItemCate() {
		return gridviewCate.getSelectedItemPosition();
	}

	public int posItemMovies() {
		return gridView.getSelectedItemPosition();
	}

	/**
	 * Reports false when the grid field is null, rather than throwing.
	 */
	public boolean isFocusListCate() {
		if (gridviewCate != null) {
			return gridviewCate.isFocused();
		}
		return false;
	}

	public boolean isFocusListMovies() {
		if (gridView != null) {
			return gridView.isFocused();
		}
		return false;
	}

	/**
	 * Does nothing when the grid field is null; loadData's getDataCollection() call also runs this
	 * after binding the categories.
	 */
	public void requestFocusCate() {
		if (gridviewCate != null) {
			gridviewCate.requestFocus();
		}
	}

	public void requestFocusMovie() {
		if (gridView != null) {
			gridView.requestFocus();
		}
	}

	public interface OnItemClickCate {
		void onClickItemCate(int pos);
	}

}
