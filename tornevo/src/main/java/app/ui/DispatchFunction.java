/*
 * A one-argument function object whose invoke behaviour is selected by kind, with payload as
 * captured state and p as the call argument. One kind adds elements while a polymorphic serial
 * descriptor is built, and TaskFunction kind 0 calls it for that. Others render descriptor
 * elements as "name: serialName", print collection elements, and match or hand off UI models and
 * the player. Any other kind turns a survey response tree into a Survey passed to a callback.
 * Casts are unchecked, so payload and p must match the chosen kind.
 */
package app.ui;

import descriptors.ClassSerialDescriptorBuilder;
import descriptors.SerialDescriptorImpl;
import descriptors.SerialDescriptor;
import descriptors.SerialKind;
import descriptors.SerialKindClass;

import serializers.BuiltinSerializers;
import serializers.SerialDescriptorBase;

import runtime.KotlinUnit;

import nodes.LiveDataObserverLambda;
import nodes.QuestionEntry;

import com.tornevo.core.fragment.NewTestResultFragment;
import com.tornevo.core.model.DialogPaymentModel;
import com.tornevo.core.model.Question;
import com.tornevo.core.model.Survey;
import com.tornevo.core.model.TestQuestionModel;
import com.tornevo.core.model.TestQuestionSolutionModel;
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.LegacyYouTubePlayerView;

import functions.Function1;

import intrinsics.Intrinsics;
import intrinsics.KClassRef;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

import text.StringSearchUtils;
import text.IndexedList;

import player.PlayerInstance;

import iteration.FormAnswers;

import records.SurveyResponse;
import records.SurveyAnswer;

import mapping.JsonHelper;

import collections.CollectionBase;
import collections.CollectionUtils;

import playback.PlayerState;

public final class DispatchFunction implements Function1 {
    /**
     * Selects the branch in invoke; any value above 7 takes the survey path.
     */
    public final int kind;
    public final Object payload;

    public DispatchFunction(Object payload, int kind) {
        this.kind = kind;
        this.payload = payload;
    }

    @Override
    public final Object invoke(final Object p) {
        switch (kind) {
            case 0:
                ClassSerialDescriptorBuilder serialDescriptorBuilder = (ClassSerialDescriptorBuilder) p;
                Intrinsics.checkNotNullParameter(serialDescriptorBuilder, "$this$buildSerialDescriptor");
                // Adding "type" first gives it index 0, so "value" becomes index 1.
                ClassSerialDescriptorBuilder.element(serialDescriptorBuilder, "type", BuiltinSerializers.STRING);
                // For a base class whose simple name is Shape this yields
                // kotlinx.serialization.Polymorphic<Shape>.
                String type = "kotlinx.serialization.Polymorphic<" + ((KClassRef) ((PolymorphicSerializer) this.payload).baseClass).getSimpleName() + ">";
                SerialKind serialKind = SerialKind.CONTEXTUAL;
                SerialDescriptor[] typeParameters = new SerialDescriptor[0];
                Intrinsics.checkNotNullParameter(type, "serialName");
                // Blank names and the CLASS kind are rejected before any descriptor is built.
                if (StringSearchUtils.isBlank(type)) {
                    throw new IllegalArgumentException("Blank serial names are prohibited");
                } else if (serialKind.equals(SerialKindClass.CLASS)) {
                    throw new IllegalArgumentException("For StructureKind.CLASS please use 'buildClassSerialDescriptor' instead");
                } else {
                    // A fresh builder with no elements is used, so the "value" descriptor reports
                    // 0 elements and carries no type parameters.
                    ClassSerialDescriptorBuilder serialDescriptorBuilder2 = new ClassSerialDescriptorBuilder(type);
                    ClassSerialDescriptorBuilder.element(serialDescriptorBuilder, "value", new SerialDescriptorImpl(type, serialKind, serialDescriptorBuilder2.elements.size(), CollectionUtils.asList(typeParameters), serialDescriptorBuilder2));
                    return KotlinUnit.INSTANCE;
                }
            case 1:
                // Example: elementNames ["id"] with a descriptor named kotlin.Int gives "id:
                // kotlin.Int" for index 0; an out-of-range index throws from the array access.
                int index = ((Integer) p).intValue();
                return ((SerialDescriptorImpl) this.payload).elementNames[index] + ": " + ((SerialDescriptorImpl) this.payload).elementDescriptors[index].getSerialName();
            case 2:
                // Same format as kind 1, but the element descriptor comes from
                // getElementDescriptor instead of an array field.
                int elementIndex = ((Integer) p).intValue();
                return ((SerialDescriptorBase) this.payload).elementNames[elementIndex] + ": " + ((SerialDescriptorBase) this.payload).getElementDescriptor(elementIndex).getSerialName();
            case 3:
                // Identity comparison lets a collection that contains itself print a placeholder
                // instead of recursing into its own text; a null element prints as "null".
                return p == ((CollectionBase) this.payload) ? "(this Collection)" : String.valueOf(p);
            case 4:
                return NewTestResultFragment.isSolutionForQuestion((TestQuestionModel) this.payload, (TestQuestionSolutionModel) p);
            case 5:
                PlayerInstance player = (PlayerInstance) p;
                return LegacyYouTubePlayerView.c((PlayerState) this.payload, player);
            case 6:
                int groupIndex = ((Integer) p).intValue();
                return ((IndexedList) this.payload).get(groupIndex);
            case 7:
                DialogPaymentModel model = (DialogPaymentModel) p;
                Intrinsics.checkNotNullParameter(model, "it");
                // Two payment items match only when their item types are equal under == and their
                // ids under Intrinsics.areEqual; the result is boxed for the generic return.
                return Boolean.valueOf((model.getItemType() == ((DialogPaymentModel) this.payload).getItemType()) && Intrinsics.areEqual(model.getItemId(), ((DialogPaymentModel) this.payload).getItemId()));
            default:
                SurveyResponse callback = (SurveyResponse) p;
                // An invalid response calls the callback with null instead of building a Survey.
                if (callback.isValid()) {
                    Integer surveyId = (Integer) callback.child("survey_id").getValue(Integer.TYPE);
                    // A missing survey_id falls back to 0.
                    int id_ = 0;
                    if (surveyId != null) {
                        id_ = surveyId.intValue();
                    }
                    // LinkedHashMap keeps the questions in the order the children are iterated.
                    Map<String, Question> questions = new LinkedHashMap<>();
                    SurveyResponse surveyResponse = callback.child("questions");
                    FormAnswers result = surveyResponse.getChildren();
                    entries:
                    while (true) {
                        if (((Iterator) result.iterator).hasNext()) {
                            QuestionEntry questionEntry = (QuestionEntry) ((Iterator) result.iterator).next();
                            // The key comes from the reference child named after the entry's id,
                            // while the question body is converted from the entry's payload node.
                            SurveyAnswer sid = ((SurveyResponse) result.response).reference.child(questionEntry.id.name);
                            Question question = (Question) JsonHelper.convert(Question.class, LiveDataObserverLambda.from(questionEntry.payload).node.getValue());
                            // Entries whose conversion gives null or whose key is null are
                            // skipped; a repeated key overwrites the earlier question.
                            if (!(question == null || sid.getKey() == null)) {
                                String key = sid.getKey();
                                Intrinsics.checkNotNull(key);
                                questions.put(key, question);
                            }
                        } else {
                            break entries;
                        }
                    }
                    ((Function1) this.payload).invoke(new Survey(id_, questions));
                } else {
                    ((Function1) this.payload).invoke(null);
                }
                // Both branches call the callback once, then return Unit.
                return KotlinUnit.INSTANCE;
        }
    }
}
