/*
 * Holds one shared MediaFactory built with argument 17 when the class first initialises.
 */
package app.theme;

import app.media.MediaFactory;

public abstract class Defaults {
    public static final MediaFactory factory = new MediaFactory(17);
}
