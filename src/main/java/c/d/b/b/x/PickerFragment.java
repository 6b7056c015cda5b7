package c.d.b.b.x;

import androidx.fragment.app.Fragment;

import com.google.android.material.datepicker.OnSelectionChangedListener;

import java.util.LinkedHashSet;

/**
 * Fragment base class that keeps the listeners of its selection.
 *
 * @param <S> the type of object that the picker makes a selection of.
 */
public abstract class PickerFragment<S> extends Fragment {

  /**
   * Linked set, so each listener is kept once and in the order it was added.
   */
  public final LinkedHashSet<OnSelectionChangedListener<S>> onSelectionChangedListeners = new LinkedHashSet<>();
}
