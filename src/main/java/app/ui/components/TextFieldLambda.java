/*
 * Captures every argument of one AppTextField call, including the optional maxLength and two icon
 * slots, together with two changed-flag words and a defaults word. It replays that call with the
 * Composer given to invoke. Only changedFlags is altered on replay: changedFlags1 goes through
 * updateChangedFlags with nothing added, and defaultFlags goes straight to AppTextField.
 */
package app.ui.components;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class TextFieldLambda implements Function2 {
   public final String text;
   public final Function1 onTextChange;
   public final Modifier modifier;
   public final String label;
   public final String placeholder;
   /**
    * Both icon slots are stored and forwarded as given, with no check.
    */
   public final Function2 leadingIcon;
   public final Function2 trailingIcon;
   public final int keyboardType;
   public final VisualTransformation visualTransformation;
   public final boolean singleLine;
   public final boolean enabled;
   public final int maxLines;
   public final boolean isError;
   /**
    * This field is boxed so it can be null. It is forwarded to AppTextField with no check against
    * the length of text.
    */
   public final Integer maxLength;
   public final boolean readOnly;
   public final int changedFlags;
   public final int changedFlags1;
   /**
    * This value is not run through updateChangedFlags; AppTextField receives it exactly as stored,
    * unlike the two changed-flag words.
    */
   public final int defaultFlags;

   public TextFieldLambda(
           String text,
           Function1 onTextChange,
           Modifier modifier,
           String label,
           String placeholder,
           Function2 leadingIcon,
           Function2 trailingIcon,
           int keyboardType,
           VisualTransformation visualTransformation,
           boolean singleLine,
           boolean enabled,
           int maxLines,
           boolean isError,
           Integer maxLength,
           boolean readOnly,
           int changedFlags,
           int changedFlags1,
           int defaultFlags
   ) {
      this.text = text;
      this.onTextChange = onTextChange;
      this.modifier = modifier;
      this.label = label;
      this.placeholder = placeholder;
      this.leadingIcon = leadingIcon;
      this.trailingIcon = trailingIcon;
      this.keyboardType = keyboardType;
      this.visualTransformation = visualTransformation;
      this.singleLine = singleLine;
      this.enabled = enabled;
      this.maxLines = maxLines;
      this.isError = isError;
      this.maxLength = maxLength;
      this.readOnly = readOnly;
      this.changedFlags = changedFlags;
      this.changedFlags1 = changedFlags1;
      this.defaultFlags = defaultFlags;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      // A first argument that is not a Composer makes this cast throw ClassCastException before
      // any field is read.
      Composer composer = (Composer)o;
      ((Integer)o1).getClass();
      // The arguments go in declaration order, with the flag words after composer. If changedFlags
      // is 0b1000, the first flag word of AppTextField is built from 0b1001.
      AppTextFieldKt.AppTextField(
              this.text,
              this.onTextChange,
              this.modifier,
              this.label,
              this.placeholder,
              this.leadingIcon,
              this.trailingIcon,
              this.keyboardType,
              this.visualTransformation,
              this.singleLine,
              this.enabled,
              this.maxLines,
              this.isError,
              this.maxLength,
              this.readOnly,
              composer,
              RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1),
              RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1),
              this.defaultFlags
      );
      return Unit.INSTANCE;
   }
}
