/*
 * Decoder that wraps a File model in a FileResource; handles accepts every File without inspecting
 * it, and a model of another type fails at the cast.
 */
package app.file;

import java.io.File;

import app.engine.Resource;
import app.load.Options;
import app.load.ResourceDecoder;

public class FileLoader implements ResourceDecoder {
    @Override
    public Resource decode(Object model, int width, int height, Options options) {
        File file = (File) model;
        return new FileResource(file);
    }

    @Override
    public boolean handles(Object model, Options options) {
        File file = (File) model;
        return true;
    }
}
