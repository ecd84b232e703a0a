/*
 * Holds a list of mixed rows that carry both project fields (names, city, start time, amounts,
 * images) and news fields (author, date, content, project id, release date, video). Each row has a
 * searchType, and rows order by it through compareTo, so sorting a list groups the rows by that
 * value in ascending order.
 */
package com.fendelix.ddsx.model;

import java.util.List;

public class ProjectNewsModel {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Comparable<DataBean> {

        /**
         * The only sort key: rows with equal values compare as 0.
         */
        private int searchType;
        private int id;
        private int type;
        private String title;
        private String img;
        private String author;
        private String date;
        private List<ImageBean> image1;
        private String name;
        private String cityName;
        private String starttime;
        private String vname;
        /**
         * targetAmount and totalMoney are Strings here and must be parsed before any arithmetic.
         */
        private String targetAmount;
        private String totalMoney;
        private String content;
        private String projectId;
        private String releaseDate;
        /**
         * Status is an int here, while NewsItemModel keeps its status as a String.
         */
        private int status;
        private String video;

        public int getSearchType() {
            return searchType;
        }

        public int getId() {
            return id;
        }

        public int getType() {
            return type;
        }

        public String getTitle() {
            return title;
        }

        public String getImg() {
            return img;
        }

        public String getAuthor() {
            return author;
        }

        public String getDate() {
            return date;
        }

        public List<ImageBean> getImage1() {
            return image1;
        }

        public String getName() {
            return name;
        }

        public String getCityName() {
            return cityName;
        }

        public String getStarttime() {
            return starttime;
        }

        public String getVname() {
            return vname;
        }

        public String getTargetAmount() {
            return targetAmount;
        }

        public String getTotalMoney() {
            return totalMoney;
        }

        public String getContent() {
            return content;
        }

        public String getProjectId() {
            return projectId;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public int getStatus() {
            return status;
        }

        public String getVideo() {
            return video;
        }

        @Override
        public int compareTo(DataBean o) {
            // Subtraction yields the sign: searchType 2 against 5 gives -3, so the row with 2
            // sorts first; equal types give 0.
            return searchType - o.searchType;
        }
    }
}
