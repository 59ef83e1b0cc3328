package base;

/**
 * The view side of a screen: the presenter hands itself over through setPresenter.
 */
public interface BasePresenterContract<T> {
    void setPresenter(T presenter);
}
