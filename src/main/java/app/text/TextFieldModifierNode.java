/*
 * Modifier node that ties a text field's input and layout states to a PreviewActions holder. On
 * attach it registers itself as the holder's node, and on detach it asks the holder to remove it.
 * It also records its latest layout coordinates in a snapshot state, so readers see each update.
 */
package app.text;

import app.node.GlobalPositionAware;
import app.node.LayoutCoordinatesAware;
import app.node.ModifierNodeAware;
import app.node.NodeCoordinates;

import app.input.TextInputState;

import app.layout.TextLayoutState;

import app.snapshot.ComposeUtils;
import app.snapshot.StateHolder;

import app.modifier.BaseModifierNode;

public final class TextFieldModifierNode extends BaseModifierNode
    implements LayoutCoordinatesAware, GlobalPositionAware, ModifierNodeAware {

  public final StateHolder valueState;
  public TextInputState inputState;
  public TextLayoutState layoutState;
  public PreviewActions modifierNode;

  public TextFieldModifierNode(
      PreviewActions modifierNode, TextInputState inputState, TextLayoutState layoutState) {
    this.modifierNode = modifierNode;
    this.inputState = inputState;
    this.layoutState = layoutState;
    // Stays null until the first coordinates arrive through setLayoutCoordinates.
    this.valueState = ComposeUtils.mutableStateOf(null);
  }

  @Override
  public final void onAttach() {
    PreviewActions actions = modifierNode;
    // Only one node may be registered at a time; attaching a second one before the first is
    // removed throws.
    if (actions.node != null) throw new IllegalStateException("Expected textInputModifierNode to be null");
    actions.node = this;
  }

  @Override
  public final void onDetach() {
    modifierNode.removeNode(this);
  }

  @Override
  public final void setLayoutCoordinates(NodeCoordinates coordinates) {
    valueState.setValue(coordinates);
  }
}
