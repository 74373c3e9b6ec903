package views;

/**
 * The log settings screen, as LogConfigPresenter holds it.
 */
public interface ILogConfigView {
}
