/*
 * Holds the button of each parameter panel plus a logout button, which stays last. Buttons appear
 * only while logged in, and service panels' buttons only in service mode.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JPanel;

//kolumna klawiszy: klawisz kazdego panelu i wylogowanie
public class JPanelKlawiszy extends JPanel {

	public JButton KL_WYLOGUJ=new JButton("Wyloguj");

	public JPanelKlawiszy(){
		setPreferredSize(new Dimension(ApletUSER.ROZ_PKLAW_W, ApletUSER.ROZ_PKLAW_H));
		setLayout(new FlowLayout(FlowLayout.CENTER, 2, 3));
		setBackground(ApletUSER.KOLOR_TLA);
		KL_WYLOGUJ.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
		KL_WYLOGUJ.setVisible(false);
		// Logout switches the controller, returns to the login form and reports it.
		KL_WYLOGUJ.addActionListener(e -> {
			ApletUSER.ZmianaSterownika();
			JPanelLogowania.Zalogowano(false);
			ApletUSER.LabelStatus.setText("Wylogowano");
		});
		add(KL_WYLOGUJ);
		// Panels that already exist get their buttons here; panels added later call DodajKlawisz.
		for(JParamPanel p:ApletUSER.Panele) if(p!=null) DodajKlawisz(p);
	}

	public void DodajKlawisz(JParamPanel p){
		// Inserting before the last component keeps logout at the end.
		add(p.KL_PARAM, getComponentCount()-1);
		// Whether the logout button is visible stands in for the login state when applying rights
		// to the new button.
		Uprawnienia(KL_WYLOGUJ.isVisible());
		revalidate();
	}

	//klawisze serwisowe tylko w trybie serwisu
	public void Uprawnienia(boolean zalogowany){
		for(JParamPanel p:ApletUSER.Panele)
			if(p!=null) p.KL_PARAM.setVisible(zalogowany && (!p.Serwis || ApletUSER.TrybSerwis()));
		KL_WYLOGUJ.setVisible(zalogowany);
	}
}
