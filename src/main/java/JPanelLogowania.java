/*
 * Collects the controller name, user and password, stores them in the applet's static fields and
 * asks the server client to log in. The client's own thread makes the connection later. Zalogowano
 * switches between this form and the main panel and updates button rights. On logout it also
 * clears the password field.
 */
import java.awt.Dimension;
import java.awt.GridBagLayout;
import java.awt.GridLayout;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.border.TitledBorder;

//formularz logowania: sterownik, uzytkownik, haslo
public class JPanelLogowania extends JPanel {

	public JTextField Sterownik=new JTextField(15);
	public JTextField Uzytkownik=new JTextField(15);
	public JPasswordField Haslo=new JPasswordField(15);
	public JButton KL_ZALOGUJ=new JButton("Zaloguj");

	public JPanelLogowania(){
		setPreferredSize(new Dimension(ApletUSER.ROZ_PGL_W, ApletUSER.ROZ_PGL_H));
		setBackground(ApletUSER.KOLOR_TLA);
		setBorder(new TitledBorder(null, "Logowanie", TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS));
		setLayout(new GridBagLayout());
		JPanel formularz=new JPanel(new GridLayout(4, 2, 5, 5));
		formularz.setBackground(ApletUSER.KOLOR_TLA);
		formularz.add(new JLabel("Sterownik:"));
		formularz.add(Sterownik);
		formularz.add(new JLabel("Użytkownik:"));
		formularz.add(Uzytkownik);
		formularz.add(new JLabel("Hasło:"));
		formularz.add(Haslo);
		formularz.add(new JLabel(""));
		formularz.add(KL_ZALOGUJ);
		add(formularz);
		KL_ZALOGUJ.addActionListener(e -> Zaloguj());
		// Enter in the password field submits too.
		Haslo.addActionListener(e -> Zaloguj());
	}

	void Zaloguj(){
		// The password is turned from its char array into a String so it can be kept in the shared
		// static field.
		String nazwa=Sterownik.getText().trim(), uzytkownik=Uzytkownik.getText().trim(), haslo=new String(Haslo.getPassword());
		// All three entries are required; nothing is sent if any is empty after trimming.
		if(nazwa.isEmpty() || uzytkownik.isEmpty() || haslo.isEmpty()){
			ApletUSER.LabelStatus.setText("Wpisz nazwę sterownika, użytkownika i hasło");
			return;
		}
		ApletUSER.NazwaSterownika=nazwa;
		ApletUSER.UzytkownikSterownika=uzytkownik;
		ApletUSER.HasloUzytkownika=haslo;
		ApletUSER.LabelStatus.setText("Logowanie do sterownika "+nazwa+"...");
		// Only sets a flag. The outcome comes back through the status label and through
		// Zalogowano, queued by the client thread.
		ApletUSER.SerwerMDB.Zaloguj();
	}

	//po zalogowaniu panel glowny, po wylogowaniu formularz
	public static void Zalogowano(boolean zalogowany){
		// Called on the event thread, both from the form's buttons and from the client via
		// invokeLater.
		ApletUSER.PanelLogowania.setVisible(!zalogowany);
		ApletUSER.PanelGlowny.setVisible(zalogowany);
		ApletUSER.PanelKlawiszy.Uprawnienia(zalogowany);
		// Opens the first panel after login, so Panele[0] must exist.
		if(zalogowany) ApletUSER.Panele[0].Pokaz();
		else ApletUSER.PanelLogowania.Haslo.setText("");
	}
}
