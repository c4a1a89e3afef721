/*
 * Holds the home screen data read from JSON: wall stories, mood, summary, banners and promotional
 * content. getFilteredWall returns a new list of only the stories whose category type is in
 * CategoryIds, and the wall itself is left untouched.
 */
package app.response;

import com.google.gson.annotations.SerializedName;
import com.valtevel.woworker.beans.Banner;
import com.valtevel.woworker.beans.Mood;
import com.valtevel.woworker.beans.PromotionalContent;
import com.valtevel.woworker.beans.Story;
import com.valtevel.woworker.beans.Summary;

import java.util.ArrayList;

import app.fragments.CategoryIds;
import app.prefs.ApiResponse;

public class HomeResponse extends ApiResponse {
    @SerializedName("wall")
    private ArrayList<Story> wall;
    @SerializedName("mood")
    private Mood mood;
    @SerializedName("summary")
    private Summary summary;
    @SerializedName("banners")
    private ArrayList<Banner> banners;
    @SerializedName("promotional_content")
    private ArrayList<PromotionalContent> promotionalContent;

    /**
     * The wall must be non-null here. Null stories are dropped, as is any story whose category
     * type is missing from the ids of a new CategoryIds, and the order is kept.
     */
    private ArrayList<Story> getCategoryFilteredWall(){
        ArrayList<Story> filteredWall = new ArrayList<>();
        ArrayList<Integer> validCategories = new CategoryIds().getIds();
        for(Story story :wall){
            if(story != null && validCategories.contains(story.getCategoryType())){
                filteredWall.add(story);
            }
        }
        return filteredWall;
    }

    /**
     * The lists start empty, so a response without these keys still reads as empty; mood and
     * summary stay null.
     */
    public HomeResponse() {
        wall = new ArrayList<>();
        banners = new ArrayList<>();
        promotionalContent = new ArrayList<>();
    }

    public ArrayList<PromotionalContent> getPromotionalContent() {
        if (promotionalContent == null) {
            promotionalContent = new ArrayList<>();
        }
        return promotionalContent;
    }

    public ArrayList<Banner> getBanners() {
        return banners;
    }

    public Mood getMood() {
        return mood;
    }

    public Summary getSummary() {
        return summary;
    }

    public ArrayList<Story> getFilteredWall() {
        return getCategoryFilteredWall();
    }


    public void setWall(ArrayList<Story> wall) {
        this.wall = wall;
    }

    /**
     * The whole wall as received, without the category filter of getFilteredWall.
     */
    public ArrayList<Story> getStories() {
        return wall;
    }
}
