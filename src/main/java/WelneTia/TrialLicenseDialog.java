package WelneTia;

import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.Point;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * The dialog is displayed to ask user to input the name and email  for activating trial license.
 */
class TrialLicenseDialog
    extends JFrame
{
    /**
     * To display an optional message for this dialog.
     */
    private JLabel messageLabel;
    
    /**
     * To display the name field label.
     */
    private JLabel nameLabel;
    
    /**
     * To display the email field label.
     */
    private JLabel emailLabel;
    
    /**
     * The Name field.
     */
    private JTextField nameField;
    
    /**
     * The email field.
     */
    private JTextField emailField;
    
    /**
     * Activates the trial license.
     */
    private JButton activateButton;
    
    /**
     * To cancel the action.
     */
    private JButton cancelButton;
    
    /**
     * The listener for listening for activation action.
     */
    private ActivationListener listener;
    
    /**
     * Creates a dialog.
     * 
     * @param parent The parent to center the Dialog.
     */
    public TrialLicenseDialog(JFrame parent)
    {
        // The order matters: components must exist before layout, and layout sets the size that
        // centerOn reads.
        super(UiResources.messages.translate("Trial License Activate"));
        createComponents();
        layoutComponents();
        centerOn(parent);
        bindActions();
    }
    
    /**
     * Sets the activation listener.
     * 
     * @param listener The listener to set.
     */
    public void setListener(ActivationListener listener)
    {
        // Must be set before Activate is pressed. Without it, submit disables the fields and
        // stops.
        this.listener = listener;
    }
    
    /**
     * Creates components of this dialog.
     */
    private void createComponents()
    {
        this.messageLabel = 
            new JLabel(UiResources.messages.translate("Please provide your name and email to install a trial license."));
        this.nameLabel = new JLabel(UiResources.messages.translate("Name:"));
        this.emailLabel = new JLabel(UiResources.messages.translate("Email:"));
        // The argument is a column count that sets the preferred width, not a character limit.
        this.nameField = new JTextField(20);
        this.nameLabel.setDisplayedMnemonic('N');
        // Because of setLabelFor, the label's mnemonic moves focus to the name field.
        this.nameLabel.setLabelFor(this.nameField);
        this.emailField = new JTextField(20);
        this.emailLabel.setDisplayedMnemonic('E');
        this.emailLabel.setLabelFor(this.emailField);
        this.activateButton = new JButton(UiResources.messages.translate("Activate"));
        this.activateButton.setMnemonic('A');
        this.cancelButton = new JButton(UiResources.messages.translate("Cancel"));
        this.cancelButton.setMnemonic('C');
    }
    
    /**
     * Performs the layout of the dialog components.
     */
    private void layoutComponents()
    {
        // Row 0 holds the message across two columns. Rows 1 and 2 hold label/field pairs, and row
        // 3 holds the buttons.
        this.setLayout(new GridBagLayout());
        GridBagConstraints constraint = new GridBagConstraints();
        // Insets run top, left, bottom, right. Outer edges get 15, and gaps between a label and
        // its field get 5.
        constraint.insets = new Insets(10, 15, 10, 15);
        constraint.anchor  = GridBagConstraints.WEST;
        constraint.fill = GridBagConstraints.HORIZONTAL;
        constraint.gridx = 0;
        constraint.gridy = 0;
        constraint.gridwidth = 2;
        constraint.weightx = 1.0;
        this.add(this.messageLabel, constraint);
        
        constraint.gridy++;
        constraint.gridwidth = 1;
        // Labels get no extra width, so the fields absorb all of it.
        constraint.weightx = 0;
        constraint.insets = new Insets(15, 15, 5, 5);
        this.add(this.nameLabel, constraint);
        
        constraint.gridx++;
        constraint.weightx = 1.0;
        constraint.insets = new Insets(15, 5, 5, 15);
        this.add(this.nameField, constraint);
        
        constraint.gridx = 0;
        constraint.gridy++;
        constraint.weightx = 0;
        constraint.insets = new Insets(5, 15, 15, 5);
        this.add(this.emailLabel, constraint);
        
        constraint.gridx++;
        constraint.weightx = 1.0;
        constraint.insets = new Insets(5, 5, 15, 15);
        this.add(this.emailField, constraint);
        
        constraint.gridx = 0;
        constraint.gridy++;
        constraint.gridwidth = 2;
        constraint.weightx = 1.0;
        // No fill and centered, so the button panel keeps its preferred size in the middle of the
        // row.
        constraint.fill = GridBagConstraints.NONE;
        constraint.anchor = GridBagConstraints.CENTER;
        constraint.insets = new Insets(10, 15, 15, 15); 
        
        // If the icon cannot be loaded, the default frame icon stays.
        ImageIcon logo = UiResources.loadIcon("/resources/cdatalogo.png");
        if (logo != null) {
            this.setIconImage(logo.getImage());
        }
        
        JPanel buttonPane = new JPanel(new FlowLayout(FlowLayout.CENTER, 10, 0));
        buttonPane.add(this.activateButton);
        buttonPane.add(this.cancelButton);
        this.add(buttonPane, constraint);
        
        // Closing the window only disposes this frame and leaves the application running.
        this.setDefaultCloseOperation(JFrame.DISPOSE_ON_CLOSE);
        // A fixed size, set before centerOn so that getWidth and getHeight are final.
        this.setSize(450, 220);
        this.setResizable(false);
    }
    
    /**
     * Positions this frame on the center of the specified parent window.
     * 
     * @param parent The parent window to set the position.
     */
    private void centerOn(JFrame parent) {
        if (parent != null)
        {
            // For a parent at (100,100) of size 800x600: x = 100 + (800-450)/2 = 275 and y = 100 +
            // (600-220)/2 = 290. A smaller parent gives negative offsets.
            Point position = parent.getLocation();
            Dimension size = parent.getSize();
            // Centers this dialog on the parent window.
            this.setLocation(
                position.x + (size.width - this.getWidth()) / 2,
                    position.y + (size.height - this.getHeight()) / 2);
        }
        else
        {
            // Without a parent, the frame is centered on the screen.
            this.setLocationRelativeTo(null);
        }
    }
    
    /**
     * Adds listener for the action events.
     */
    private void bindActions()
    {
        this.activateButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event)
            {
                // Runs on the event thread. The listener call blocks the UI until it returns.
                submit();
            }
        });
        this.cancelButton.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent event)
            {
                dispose();
            }
        });
    }
    
    /**
     * Validates the input and requests the trial license activation.
     */
    private void submit() 
    {
        // Trimmed, so whitespace-only input counts as empty. The email format is not checked.
        String name = this.nameField.getText().trim();
        String email = this.emailField.getText().trim();
        String error = UiResources.messages.translate("Error");
        String info = UiResources.messages.translate("Tips");
        
        // The name is checked first, and only one error is shown per attempt.
        if (name.isEmpty())
        {
            JOptionPane.showMessageDialog(this, UiResources.messages.translate("The Name is required."), 
                error, JOptionPane.ERROR_MESSAGE);
            return;
        } 
        else if (email.isEmpty())
        {
            JOptionPane.showMessageDialog(this, UiResources.messages.translate("The Email is required."), 
                error, JOptionPane.ERROR_MESSAGE);
            return;
        }
        
        // The fields stay disabled during activation. They are re-enabled only on failure.
        setFieldsEnabled(false);
        if (this.listener != null)
        {
            TrialLicenseRequest parameter = new TrialLicenseRequest(
                    name, email);
            this.listener.onActivateTrialLicense(parameter);
            // The listener reports the outcome through the request's failed flag, not through an
            // exception.
            if (parameter.isFailed())
            {
                // A failure is shown as an information message under the Tips title.
                JOptionPane.showMessageDialog(this, UiResources.messages.translate("Activated trial license failed."),
                    info, JOptionPane.INFORMATION_MESSAGE);
                setFieldsEnabled(true);
            }
            else
            {
                JOptionPane.showMessageDialog(this, UiResources.messages.translate("Activated trial license successfully."),
                    info, JOptionPane.INFORMATION_MESSAGE);
                // Success closes the frame.
                dispose();
            }
        }
    }
    
    /**
     * Sets the enabled state for all components on this dialog.
     * 
     * @param enabled <code>true</code> to make all fields of this Dialog enabled; 
     * otherwise, <code>false</code> to disable.
     */
    private void setFieldsEnabled(boolean enabled)
    {
        this.nameField.setEnabled(enabled);
        this.emailField.setEnabled(enabled);
        this.activateButton.setEnabled(enabled); 
        this.cancelButton.setEnabled(enabled);
    }
    
    /**
     * The listener which will be notified when specified action fires.
     */
    public static interface ActivationListener
    {
        /**
         * Activates the trial license.
         * 
         * @param parameter  {@link TrialLicenseRequest} for trial license activation.
         */
        public void onActivateTrialLicense(TrialLicenseRequest parameter);
    }

}
