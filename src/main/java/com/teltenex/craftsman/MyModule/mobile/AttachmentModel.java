package com.teltenex.craftsman.MyModule.mobile;

/**
 * An uploaded file as the server stored it; the id is null until an upload has answered.
 */
public class AttachmentModel {
    /**
     * A boxed Long, so a missing id stays null instead of reading as 0.
     */
    Long id;
    public Long getId() {
        return id;
    }
    public void setId(Long id) {
        this.id = id;
    }
}
