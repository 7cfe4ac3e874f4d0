package core.app.main.module.media.preview.model;

/**
 * Something that a media preview can show.
 */
public interface PreviewSource {
}
