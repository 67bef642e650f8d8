package com.cyrelor.word.bean;

/**
 * The API's seven-day weather answer.
 */
public class WeatherListBean {

    /**
     * The answer's data part.
     */
    public static class DataBean {

        /**
         * One day of the answer.
         */
        public static class SingleDayWeatherInfoBean {

            /**
             * One hour of a day: the hour, the temperature (degrees, as text) and the weather's
             * icon code ("qing", "yun", "yu", ...).
             */
            public static class HoursBean {
                public String hours;
                public String tem;
                public String wea_img;
            }
        }
    }
}
