// Stand-in for Casty's media description (pl.droidsonroids.casty.MediaData) and its Builder.
package pl.droidsonroids.casty;

public class MediaData {

    public final String url;
    final int streamType;
    final String contentType;
    final int mediaType;
    final String title;
    final String subtitle;
    final String photoUrl;
    public final String subtitleTrackUrl;

    private MediaData(Builder builder) {
        url = builder.url;
        streamType = builder.streamType;
        contentType = builder.contentType;
        mediaType = builder.mediaType;
        title = builder.title;
        subtitle = builder.subtitle;
        photoUrl = builder.photoUrl;
        subtitleTrackUrl = builder.subtitleTrackUrl;
    }

    public static class Builder {
        private final String url;
        private int streamType;
        private String contentType;
        private int mediaType;
        private String title;
        private String subtitle;
        private String photoUrl;
        private String subtitleTrackUrl;

        public Builder(String url) {
            this.url = url;
        }

        public Builder setStreamType(int streamType) {
            this.streamType = streamType;
            return this;
        }

        public Builder setContentType(String contentType) {
            this.contentType = contentType;
            return this;
        }

        public Builder setMediaType(int mediaType) {
            this.mediaType = mediaType;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setSubtitle(String subtitle) {
            this.subtitle = subtitle;
            return this;
        }

        /**
         * Only the last photo URL given is kept here, since each call replaces the one before,
         * unlike Casty, whose builder adds each photo URL to a list.
         */
        public Builder addPhotoUrl(String photoUrl) {
            this.photoUrl = photoUrl;
            return this;
        }

        public Builder addSubtitle(String subtitleTrackUrl) {
            this.subtitleTrackUrl = subtitleTrackUrl;
            return this;
        }

        public MediaData build() {
            return new MediaData(this);
        }
    }
}
