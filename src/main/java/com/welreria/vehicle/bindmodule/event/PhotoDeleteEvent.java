package com.welreria.vehicle.bindmodule.event;

/**
 * Posted by the photo viewer when the user deletes an ID photo; carries that photo's local path.
 */
public class PhotoDeleteEvent {

    private final String photoPath;

    public PhotoDeleteEvent(String photoPath) {
        this.photoPath = photoPath;
    }

    public String getPhotoPath() {
        return photoPath;
    }
}
