/*
 * Plain data holder shaped like a JSON reply: a top level with message, status, thumbnail and url,
 * and a nested Results whose medias list holds Media entries. Every field is public and also has a
 * getter and setter that read or write it directly, with no checks or copies, so both ways of
 * access see the same state. Results and Media are inner, not static, classes, so each instance
 * belongs to an enclosing instance.
 */
package evmevex.freevideodownloder.savevideos.hashtag;

import java.util.ArrayList;

public class FastInsta {
    public String message;
    /**
     * results stays null until something sets it, so check it before calling getMedias.
     */
    public Results results;
    /**
     * status defaults to false, so an object that was never filled in reads the same as a reply
     * with status false.
     */
    public boolean status;
    public String thumbnail;
    public String url;

    /**
     * Because this is an inner class, code that builds one by hand needs an outer object, as in
     * reply.new Results(); Media likewise needs a Results, as in results.new Media().
     */
    public class Results {
        /**
         * duration and url are typed Object, so they hold whatever is assigned, such as a number,
         * a string or null; readers must check the runtime type before casting.
         */
        public Object duration;
        public ArrayList<Media> medias;
        public String source;
        /**
         * This thumbnail and the top-level thumbnail are separate fields; setting one leaves the
         * other unchanged.
         */
        public String thumbnail;
        public boolean thumbnailHotlinkProtection;
        public String title;
        public Object url;

        /**
         * One element of Results.medias; its fields are independent values, and none is computed
         * from another.
         */
        public class Media {
            public boolean audioAvailable;
            public boolean cached;
            public boolean chunked;
            public String extension;
            public String formattedSize;
            /**
             * owner and resources have Object elements, so the reader must cast each element.
             */
            public ArrayList<Object> owner;
            public String quality;
            public ArrayList<Object> resources;
            /**
             * size is an int and formattedSize is a separate string; setSize does not touch
             * formattedSize, so the two can disagree.
             */
            public int size;
            public String thumb;
            public String url;
            public boolean videoAvailable;

            public Media() {
            }

            public String getExtension() {
                return this.extension;
            }

            public String getFormattedSize() {
                return this.formattedSize;
            }

            public ArrayList<Object> getOwner() {
                return this.owner;
            }

            public String getQuality() {
                return this.quality;
            }

            public ArrayList<Object> getResources() {
                return this.resources;
            }

            public int getSize() {
                return this.size;
            }

            public String getThumb() {
                return this.thumb;
            }

            public String getUrl() {
                return this.url;
            }

            public boolean isAudioAvailable() {
                return this.audioAvailable;
            }

            public boolean isCached() {
                return this.cached;
            }

            public boolean isChunked() {
                return this.chunked;
            }

            public boolean isVideoAvailable() {
                return this.videoAvailable;
            }

            public void setAudioAvailable(boolean audioAvailable) {
                this.audioAvailable = audioAvailable;
            }

            public void setCached(boolean cached) {
                this.cached = cached;
            }

            public void setChunked(boolean chunked) {
                this.chunked = chunked;
            }

            public void setExtension(String extension) {
                this.extension = extension;
            }

            public void setFormattedSize(String formattedSize) {
                this.formattedSize = formattedSize;
            }

            public void setOwner(ArrayList<Object> owner) {
                this.owner = owner;
            }

            public void setQuality(String quality) {
                this.quality = quality;
            }

            public void setResources(ArrayList<Object> resources) {
                this.resources = resources;
            }

            public void setSize(int size) {
                this.size = size;
            }

            public void setThumb(String thumb) {
                this.thumb = thumb;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public void setVideoAvailable(boolean videoAvailable) {
                this.videoAvailable = videoAvailable;
            }
        }

        public Results() {
        }

        public Object getDuration() {
            return this.duration;
        }

        /**
         * Returns the stored list itself, not a copy, so adding or removing items through it
         * changes this Results; it is null until set.
         */
        public ArrayList<Media> getMedias() {
            return this.medias;
        }

        public String getSource() {
            return this.source;
        }

        public String getThumbnail() {
            return this.thumbnail;
        }

        public String getTitle() {
            return this.title;
        }

        public Object getUrl() {
            return this.url;
        }

        public boolean isThumbnailHotlinkProtection() {
            return this.thumbnailHotlinkProtection;
        }

        public void setDuration(Object duration) {
            this.duration = duration;
        }

        public void setMedias(ArrayList<Media> medias) {
            this.medias = medias;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setThumbnail(String thumbnail) {
            this.thumbnail = thumbnail;
        }

        public void setThumbnailHotlinkProtection(boolean thumbnailHotlinkProtection) {
            this.thumbnailHotlinkProtection = thumbnailHotlinkProtection;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Accepts any Object to match the field type; no check is made.
         */
        public void setUrl(Object url) {
            this.url = url;
        }
    }

    public FastInsta() {
    }

    public String getMessage() {
        return this.message;
    }

    public Results getResults() {
        return this.results;
    }

    public String getThumbnail() {
        return this.thumbnail;
    }

    public String getUrl() {
        return this.url;
    }

    /**
     * Gives false both for an explicit false and for a status that was never set.
     */
    public boolean isStatus() {
        return this.status;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setResults(Results results) {
        this.results = results;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
