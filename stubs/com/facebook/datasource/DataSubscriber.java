// Stand-in for Fresco (com.facebook.fresco 1.13), which cannot start under Robolectric. Plain code
// with only the members this project calls: local images (file://, res://) are decoded with
// BitmapFactory, nothing is fetched over the network and nothing is cached.
package com.facebook.datasource;

public interface DataSubscriber<T> {

    void onNewResult(DataSource<T> dataSource);

    void onFailure(DataSource<T> dataSource);
}
