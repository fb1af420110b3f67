package common;

/** Marks a part of the app built once and handed on. */
public interface Component {
}
