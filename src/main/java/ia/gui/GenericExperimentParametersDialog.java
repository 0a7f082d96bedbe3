/*
 * Contract for experiment dialogs that supply variant-spelling settings and text-reader
 * parameters, the latter possibly throwing.
 */
package ia.gui;

import ia.bo.TextReaderParameters;
import ia.bo.variantspellings.VariantSpellingsParameters;

public interface GenericExperimentParametersDialog {
    
    public VariantSpellingsParameters getVariantSpellingsParameters();
    
    public TextReaderParameters getTextReaderParameters() throws Exception;
    
}
