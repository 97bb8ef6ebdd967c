// Stand-in for ExoPlayer r2.4's DefaultDataSourceFactory: hands on the base factory's sources.
package com.google.android.exoplayer2.upstream;

import android.content.Context;

public class DefaultDataSourceFactory implements DataSource.Factory {

    private final DataSource.Factory baseDataSourceFactory;

    public DefaultDataSourceFactory(Context context, TransferListener<? super DataSource> listener,
                                    DataSource.Factory baseDataSourceFactory) {
        this.baseDataSourceFactory = baseDataSourceFactory;
    }

    @Override
    public DataSource createDataSource() {
        // Only base sources here; ExoPlayer wraps them for local addresses.
        return baseDataSourceFactory.createDataSource();
    }
}
