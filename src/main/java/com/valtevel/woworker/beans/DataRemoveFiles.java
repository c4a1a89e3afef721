package com.valtevel.woworker.beans;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * The names of uploaded files that a form or post no longer uses, sent to the server to delete
 * them.
 */
public class DataRemoveFiles implements Serializable {
    @SerializedName("documents")
    private ArrayList<String> documents = new ArrayList<>();
    @SerializedName("images")
    private ArrayList<String> images = new ArrayList<>();
    /**
     * The JSON key is "videos", while the field and its accessors use the singular name.
     */
    @SerializedName("videos")
    private ArrayList<String> video = new ArrayList<>();

    public void addImage(String fileName) {
        images.add(fileName);
    }

    /**
     * A null list makes addAll throw NullPointerException.
     */
    public void addImages(ArrayList<String> fileNames) {
        images.addAll(fileNames);
    }

    /**
     * Removes by position, not by file name. An index outside the list throws
     * IndexOutOfBoundsException, and the same holds for the video and document removers.
     */
    public void removeImage(int index) {
        images.remove(index);
    }

    public void addVideo(String fileName) {
        video.add(fileName);
    }

    public void addVideos(ArrayList<String> fileNames) {
        video.addAll(fileNames);
    }

    public void removeVideo(int index) {
        video.remove(index);
    }

    public void addDocument(String fileName) {
        documents.add(fileName);
    }

    public void removeDocument(int index) {
        documents.remove(index);
    }

    /**
     * True when any of the three lists holds at least one name.
     */
    public boolean hasData() {
        return !images.isEmpty() || !video.isEmpty() || !documents.isEmpty();
    }

    public void clearData() {
        images.clear();
        video.clear();
        documents.clear();
    }

    /**
     * The getters return the live lists, so a caller adding to them changes what this object
     * holds.
     */
    public ArrayList<String> getDocuments() {
        return documents;
    }

    public ArrayList<String> getImages() {
        return images;
    }

    public ArrayList<String> getVideo() {
        return video;
    }
}
