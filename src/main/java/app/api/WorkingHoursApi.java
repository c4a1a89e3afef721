/*
 * Retrofit endpoints under /api/working_hours; each of the eleven methods POSTs a caller-built
 * RequestBody unchanged and returns an unexecuted Call whose reply arrives as String. The
 * interface holds no state and enforces no call order, so sequencing such as adding and later
 * removing an interval is up to callers.
 */
package app.api;

import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface WorkingHoursApi {
    @POST("/api/working_hours/add_interval")
    Call<String> addInterval(@Body RequestBody params);

    /**
     * This path differs from ApiService.addMood, which posts to /api/add_mood, so the two are
     * separate endpoints.
     */
    @POST("/api/working_hours/add_mood")
    Call<String> addWorkingHoursMood(@Body RequestBody params);

    @POST("/api/working_hours/add_planned_intervals")
    Call<String> addPlannedIntervals(@Body RequestBody params);

    @POST("/api/working_hours/add_timeslots")
    Call<String> addTimeslots(@Body RequestBody params);

    @POST("/api/working_hours/intervals")
    Call<String> getIntervals(@Body RequestBody params);

    @POST("/api/working_hours/status")
    Call<String> getStatus(@Body RequestBody params);

    @POST("/api/working_hours/introduction")
    Call<String> getIntroduction(@Body RequestBody params);

    @POST("/api/working_hours/weekday")
    Call<String> getWeekday(@Body RequestBody params);

    @POST("/api/working_hours/remove_interval")
    Call<String> removeInterval(@Body RequestBody params);

    @POST("/api/working_hours/remove_timeslot")
    Call<String> removeTimeslot(@Body RequestBody params);

    @POST("/api/working_hours/reset_timeslots")
    Call<String> resetTimeslots(@Body RequestBody params);
}
