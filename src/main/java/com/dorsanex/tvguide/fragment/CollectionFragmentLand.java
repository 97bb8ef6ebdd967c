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
import com.google.gson.e_2;
import com.google.gson.h;
import com.google.gson.k;

import io.d.b.f_2;
import io.d.f.g_2;

import java.lang.reflect.Type;
import java.util.ArrayList;

public class CollectionFragmentLand extends BaseFragment {
	@BindView(R.id.gridViewCate)
	GridView gridviewCate;
	@BindView(R.id.loading)
	ProgressBar loading;
	@BindView(R.id.gridView)
	GridView gridView;
	private ArrayList<Movies> movies;

	private io.d.c.b_2 requestCollection;
	private io.d.c.c_2 requestPopuparTvShow;
	ArrayList<CollectionCate> collectionCates;
	private CollectionCateAdapter collectionCateAdapter;
	private RequestManager requestManager;
	private ListMovieAdapter listMovieAdapter;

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

	@Override
	public void loadData(Bundle savedInstanceState) {
		// Each field is created only when null, so a repeated loadData keeps the existing lists,
		// subscriptions and Glide manager.
		if (requestCollection == null) {
			requestCollection = new io.d.c.b_2();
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
		// The adapter keeps a reference to movies, and the fetch callbacks fill that list with
		// addAll and then notify. Reassigning movies would leave the grid showing a stale list.
		listMovieAdapter = new ListMovieAdapter(movies, context, requestManager, 1);
		gridView.setAdapter(listMovieAdapter);
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// i indexes movies, the same list given to listMovieAdapter, so the grid position
				// and the list entry always match as long as movies is only changed in place.
				Movies itemsModel = movies.get(i);
				Intent intent = null;
				if (Utils.isDirectToTV(context)) {
					intent = new Intent(context, DetailActivityLand.class);

				} else {
					intent = new Intent(context, DetailActivityMobile.class);
				}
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

	private void getCollection(String array, String lits_id, String type, String name) {
		requestCollection.a(TeaMoviesApi.getItemCustomList(array, lits_id, type).c(io.d.m.b_2.b()).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
			@Override
			public void accept(@f_2 k response) throws Exception {
				ArrayList<Movies> moviesArrayList = new ArrayList<>();
				if (response != null) {
					h list_movies = response.u();
					if (list_movies != null) {
						if (list_movies.b() > 0) {
							// Example: 20 entries read indices 19 down to 12, which is 8 items. 3
							// entries read 2, 1, 0. The grid shows them last-first.
							int sizeArr = list_movies.b();
							// up to eight entries, taken from the end of the list
							for (int i = sizeArr - 1; i > sizeArr - 9 && i >= 0; i--) {
								k jsonElement = list_movies.b(i);
								String type = jsonElement.t().c("type").d();
								String title = jsonElement.t().c("movie").t().c("title").d();
								int id = jsonElement.t().c("movie").t().c("ids").t().c("tmdb").j();
								Movies movie = new Movies();
								movie.setId(id);
								movie.setTitle(title);
								// Only the value "movie" maps to 0. Every other type string maps
								// to 1.
								movie.setType(type.equals("movie") ? 0 : 1);
								moviesArrayList.add(movie);
							}
							movies.addAll(moviesArrayList);
							listMovieAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}, new g_2<Throwable>() {
			@Override
			public void accept(@f_2 Throwable throwable) throws Exception {

			}
		}));
	}

	private void getCollectionThemovieDb(String lits_id, final String type, final String name) {
		requestCollection.a(TeaMoviesApi.getCollectionThemovieDb(lits_id).c(io.d.m.b_2.b()).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
			@Override
			public void accept(@f_2 k response) throws Exception {
				Log.e("collection", "collection tmdb success =  " + response);
				ArrayList<Movies> moviesArrayList = new ArrayList<>();
				if (response != null) {
					h list_movies = response.t().c("results").u();
					if (list_movies != null) {
						if (list_movies.b() > 0) {
							int sizeArr = list_movies.b();
							for (int i = 0; i < sizeArr; i++) {
								String date = "";
								String backdrop_path = "";
								String poster_path = "";
								k jsonElement = list_movies.b(i);
								String type = jsonElement.t().c("media_type").d();
								String title;
								// "tv" items take their title from "name" and their date from
								// "first_air_date". All other media types use "title" and
								// "release_date".
								if (type.equals("tv")) {
									title = jsonElement.t().c("name").d();
									date = jsonElement.t().c("first_air_date").d();
								} else {
									date = jsonElement.t().c("release_date").d();
									title = jsonElement.t().c("title").d();
								}
								int id = jsonElement.t().c("id").j();
								// The path is read only when the field check returns false.
								// Otherwise the empty string set above is kept.
								if (!jsonElement.t().c("poster_path").s()) {
									poster_path = jsonElement.t().c("poster_path").d();
								}
								if (!jsonElement.t().c("backdrop_path").s()) {
									backdrop_path = jsonElement.t().c("backdrop_path").d();
								}

								String overview = jsonElement.t().c("overview").d();

								Movies movie = new Movies();
								movie.setId(id);
								movie.setTitle(title);
								if (backdrop_path != null) {
									movie.setBackdrop_path(backdrop_path);
								}
								movie.setOverview(overview);
								movie.setYear(date);
								movie.setPoster_path(poster_path);
								// Only "movie" maps to 0, so "tv" and any other media type map to
								// 1.
								movie.setType(type.equals("movie") ? 0 : 1);
								moviesArrayList.add(movie);
							}
							movies.addAll(moviesArrayList);
							listMovieAdapter.notifyDataSetChanged();
						}
					}
				}
			}
		}, new g_2<Throwable>() {
			@Override
			public void accept(@f_2 Throwable throwable) throws Exception {
				Log.e("addcollection", "addcollection tmdb error =  " + throwable.toString());
			}
		}));
	}

	private void getCollectionTvshowPopular() {
		requestPopuparTvShow = TeaMoviesApi.getListGridTv("popular", 1).c(io.d.m.b_2.b()).a(io.d.a.b.a_2.a()).b(new g_2<k>() {
			@Override
			public void accept(@f_2 k response) throws Exception {
				if (response != null) {
					ArrayList<Movies> moviesArrayList = new ArrayList<>();
					if (response != null) {
						h list_movies = response.t().c("results").u();
						if (list_movies != null) {
							if (list_movies.b() > 0) {
								int sizeArr = list_movies.b();
								for (int i = 0; i < sizeArr; i++) {

									String backdrop_path = "";
									String poster_path = "";
									k jsonElement = list_movies.b(i);
									String name = jsonElement.t().c("name").d();
									int id = jsonElement.t().c("id").j();
									// isPosterPath holds the check on backdrop_path, and
									// isEmtyBackDrop holds the check on poster_path.
									boolean isPosterPath = jsonElement.t().c("backdrop_path").s();
									boolean isEmtyBackDrop = jsonElement.t().c("poster_path").s();
									if (!isPosterPath) {
										backdrop_path = jsonElement.t().c("backdrop_path").d();
									}
									if (!isEmtyBackDrop) {
										poster_path = jsonElement.t().c("poster_path").d();
									}
									String overview = jsonElement.t().c("overview").d();
									String first_air_date = jsonElement.t().c("first_air_date").d();

									Movies tvPopularModel = new Movies();
									tvPopularModel.setId(id);
									tvPopularModel.setTitle(name);
									tvPopularModel.setBackdrop_path(backdrop_path);
									tvPopularModel.setPoster_path(poster_path);
									tvPopularModel.setOverview(overview);
									tvPopularModel.setYear(first_air_date);
									// Every entry from this list is typed 1, whatever the response
									// holds.
									tvPopularModel.setType(1);
									moviesArrayList.add(tvPopularModel);
								}
								getDataCollection();

							}
						}
					}
				}
			}
		}, new g_2<Throwable>() {
			@Override
			public void accept(@f_2 Throwable throwable) throws Exception {

			}
		});
	}

	private void getDataCollection() {
		try {

			String response_collection_get = MoviesPreferences.getInstance().getCollectionCate();
			// A missing or empty stored string skips parsing, so collectionCates keeps only what
			// it already held. Any exception during parsing is swallowed, with the same result.
			if (!TextUtils.isEmpty(response_collection_get)) {
				e_2 gson = new e_2();
				k jsonObjectCollection = gson.a(response_collection_get, k.class);
				Type type = new com.google.gson.b.a_2<ArrayList<CollectionCate>>() {
				}.getType();
				// The stored JSON must be an object whose "info" member is an array of
				// CollectionCate entries.
				ArrayList<CollectionCate> secLineItemList = gson.a(jsonObjectCollection.t().c("info"), type);
				// The parsed categories are appended to any existing entries rather than replacing
				// them.
				collectionCates.addAll(secLineItemList);
			}

		} catch (Exception e) {
		}
		// The category grid starts with position 0 marked as selected and takes focus. This
		// happens even when the list is empty.
		collectionCateAdapter = new CollectionCateAdapter(collectionCates, context);
		collectionCateAdapter.setSelectedPos(0);
		gridviewCate.setAdapter(collectionCateAdapter);
		requestFocusCate();
		gridviewCate.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
				// The old results are cleared first because the fetch callbacks append to movies
				// rather than replacing it.
				if (movies != null) {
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
				getDataCollection(i);
			}
		});
		// The first category is loaded only when at least one exists, because
		// getDataCollection(int) indexes the list directly.
		if (collectionCates.size() > 0) {
			getDataCollection(0);
		}
	}

	private void getDataCollection(int pos) {
		// pos must be within collectionCates. Type "themoviedb" is fetched by list id alone, and
		// any other type also passes the entry's id.
		CollectionCate collectionCate = collectionCates.get(pos);
		if (collectionCate.getType().equals("themoviedb")) {
			getCollectionThemovieDb(collectionCate.getList_id(), collectionCate.getType(), collectionCate.getName());
		} else {
			getCollection(collectionCate.getId(), collectionCate.getList_id(), collectionCate.getType(),
					collectionCate.getName());
		}
		if (loading != null) {
			loading.setVisibility(View.GONE);
		}
	}

	public int posItemCate() {
		// This returns AdapterView.INVALID_POSITION (-1) when the grid has no selected item.
		return gridviewCate.getSelectedItemPosition();
	}

	public int posItemMovies() {
		return gridView.getSelectedItemPosition();
	}

	/**
	 * This is false when the view is not bound.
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
