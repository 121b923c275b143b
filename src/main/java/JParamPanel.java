/*
 * Base for each screen of the main panel. The constructor draws a titled border and can split the
 * area into three FlowLayout columns. It registers the panel in ApletUSER.Panele at index numer
 * and in PanelGlowny, and it creates a hidden button that brings the panel forward. Pokaz hides
 * every other registered panel, shows this one, then calls the hook Pokazano, which subclasses
 * override to start their database queries.
 */
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.GridLayout;
import java.awt.Insets;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.border.TitledBorder;

//ekran parametrow, jego klawisz w panelu klawiszy
public class JParamPanel extends JPanel {

	public int Numer;
	public boolean Serwis;
	public JPanel Kolumna1, Kolumna2, Kolumna3;
	public JButton KL_PARAM;
	/**
	 * Kept so SetNazwa can change the title after construction.
	 */
	private TitledBorder Ramka;

	public JParamPanel(int numer, boolean serwis, boolean kolumny, String nazwa){
		Numer=numer;
		Serwis=serwis;
		Ramka=new TitledBorder(null, nazwa, TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION, ApletUSER.FONT_OPIS, ApletUSER.K_OPIS);
		setBorder(Ramka);
		setBackground(ApletUSER.KOLOR_TLA);
		setPreferredSize(new Dimension(ApletUSER.ROZ_PGRAF_W, ApletUSER.ROZ_PGRAF_H));
		if(kolumny){
			setLayout(new GridLayout(1, 3));
			Kolumna1=Kolumna();
			Kolumna2=Kolumna();
			Kolumna3=Kolumna();
		}
		KL_PARAM=new JButton(nazwa);
		KL_PARAM.setPreferredSize(new Dimension(ApletUSER.ROZ_KLAW_W, ApletUSER.ROZ_KLAW_H));
		KL_PARAM.setMargin(new Insets(0, 0, 0, 0));
		KL_PARAM.setVisible(false);	//do zalogowania
		KL_PARAM.addActionListener(e -> Pokaz());
		ApletUSER.Panele[numer]=this;
		ApletUSER.PanelGlowny.add(this);
		setVisible(false);
		// The key panel may not exist yet; in that case the button is created but not placed
		// anywhere.
		if(ApletUSER.PanelKlawiszy!=null) ApletUSER.PanelKlawiszy.DodajKlawisz(this);
	}

	private JPanel Kolumna(){
		JPanel k=new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 2));
		k.setBackground(ApletUSER.KOLOR_TLA);
		add(k);
		return k;
	}

	public void SetNazwa(String nazwa){
		Ramka.setTitle(nazwa);
		repaint();
	}

	//pokaz ten panel, ukryj pozostale
	public void Pokaz(){
		for(JParamPanel p:ApletUSER.Panele) if(p!=null && p!=this) p.setVisible(false);
		setVisible(true);
		Pokazano();
	}

	//typ sterownika, przyrostek tabel DB
	protected static String Typ(){
		return ApletUSER.SerwerMDB.STEROWNIKI[ApletUSER.STER].Typ;
	}

	//panele z zapytaniami DB pytaja po pokazaniu
	protected void Pokazano(){
	}
}
