package com.ads.sdk;

/**
 * The settings' commerce part: where ads go in the news list, the image feed and the grid.
 */
public class AdSlot2 {
    public AdSort adSort;

    public void setAdSort(AdSort adSort) {
        this.adSort = adSort;
    }

    public AdSort getAdSort() {
        return adSort;
    }

    public static class AdSort {
        public FeedImageModeConfig feedImageMode;
        public SudokuConfig sudoku;
        public NewsConfig news;

        public void setFeedImageMode(FeedImageModeConfig feedImageMode) {
            this.feedImageMode = feedImageMode;
        }

        public void setSudoku(SudokuConfig sudoku) {
            this.sudoku = sudoku;
        }

        public void setNews(NewsConfig news) {
            this.news = news;
        }

        public NewsConfig getNews() {
            return news;
        }
    }

    /**
     * The first ad's position, the second's and the gap between the following ones.
     */
    public static class NewsConfig {
        public int firstAdPos;
        public int followAdPos;
        public int followSep;

        public void setFirstAdPos(int firstAdPos) {
            this.firstAdPos = firstAdPos;
        }

        public int getFirstAdPos() {
            return firstAdPos;
        }

        public void setFollowAdPos(int followAdPos) {
            this.followAdPos = followAdPos;
        }

        public int getFollowAdPos() {
            return followAdPos;
        }

        public void setFollowSep(int followSep) {
            this.followSep = followSep;
        }

        public int getFollowSep() {
            return followSep;
        }
    }

    public static class FeedImageModeConfig extends NewsConfig {
    }

    public static class SudokuConfig extends NewsConfig {
    }
}
