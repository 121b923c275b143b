/*
 * Builds a Swing applet that shows and edits the registers of one controller reached through a
 * USERSystem connection. init sizes and adds the login, main, key and status panels, starts
 * USERSystem on its own thread and registers the controller. It then registers every parameter
 * with AddParametr and only after that fills the parameter panels, because panels fetch parameters
 * by the handles those calls return. The static methods further down refresh charts and panels,
 * and they show or hide parameters according to the plant layout and settings read back from the
 * controller. They also run database functions on a worker thread with a bounded 30 s wait, and
 * all of this state sits in static fields these methods share.
 */
import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Font;
import java.io.File;
import java.net.ServerSocket;
import java.text.DecimalFormat;
import java.util.Date;

import javax.swing.JApplet;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EtchedBorder;
import javax.swing.border.TitledBorder;

import org.jfree.chart.plot.JThermometer;

/**
 * Almost all state is static, so there is one set of panels, one USERSystem instance and one set
 * of register handles however many applet instances exist; a second init overwrites them.
 */
public class ApletUSER extends JApplet {

	public static String TYP_APLIKACJI="MR208_PCP";
	public static String TYTYL="FRISKO-ONLINE MR208-PC+ v05082014_wer.2.1";
	
	/**
	 * Address list handed, together with port 9020, to the USERSystem constructor in init.
	 */
	static String[] ADRES_LOG_SER={"203.0.113.10","203.0.113.10"};

	/**
	 * TRYB_BASIC is true here, so init_panele builds the text input/output panel and init skips
	 * the edit and component-loading steps that need oknoWizual.
	 */
	public static boolean TRYB_BASIC=true;			//tryb podstawowy (latwe stworzenie aplikacji klientej ze wstepna definicja parametrow tylko z nazwami i komentarzi)
	public static boolean TRYB_EDYCJI_APLIKACJI=false; // podstawowy panel okna grafiki
	public static boolean TRYB_TESTU_APLIKACJI=false; //oznaczenie aplikacji jako dla kolportera
	/**
	 * Read only when TRYB_BASIC is false; it then decides whether init calls
	 * oknoWizual.LadujKomponenty.
	 */
	public static boolean TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH=true;
	/**
	 * Set in init from the "Lista" applet parameter. destroy joins it directly to "stat.dat" with
	 * no separator, so a non-empty value must end with a path separator, and the empty default
	 * puts the file in the working directory.
	 */
	public static String KatalogRoboczy=""; //folder z plikami konfig i stat
	public static String KluczAplikacji="FRISKO_PG_MR36-M1_22.12.2008"; //rozpoznawanie edycji plikow kf 
																		    	// (w sterowniku jest identyczne oznaczenie)
	public static String NazwaAplikacji="FRISKO PG MR36_M1";
	/**
	 * Created in init and stays null if its constructor throws; every later SerwerMDB call then
	 * throws and is swallowed by the caller's own catch.
	 */
	public static USERSystem SerwerMDB=null;
	public static ServerSocket Klient=null;
	public static String NazwaSterownika="";
	public static String UzytkownikSterownika="";
	public static String HasloUzytkownika="";
	public static WizualPanel oknoWizual=null;
	
	/**
	 * Applet and frame size in pixels; the panel sizes below are derived from these two values, so
	 * changing them resizes the whole layout.
	 */
	public static final int ROZ_APLETU_W=1240;
	public static final int ROZ_APLETU_H=640;
	public static Color KOLOR_TLA=Color.white;
	
	public static final int ROZ_PSTAT_W=1228;
	public static final int ROZ_PSTAT_H=30;

	/**
	 * Key panel is 130 wide and 640-50 = 590 tall; each key is 10 px narrower than that panel
	 * (120) and 24 tall.
	 */
	public static final int ROZ_PKLAW_W=130;
	public static final int ROZ_PKLAW_H=ROZ_APLETU_H-50;
	public static final int ROZ_KLAW_W=ROZ_PKLAW_W-10;
	public static final int ROZ_KLAW_H=24;
	
	/**
	 * Main panel is 1240-150 = 1090 by 640-50 = 590, leaving 150 px of width for the 130 px key
	 * panel and borders; its content area is 10 px narrower and 20 px shorter, 1080 by 570.
	 */
	public static final int ROZ_PGL_W=ROZ_APLETU_W-150;
	public static final int ROZ_PGL_H=ROZ_APLETU_H-50;
	public static final int ROZ_PGRAF_W=ROZ_PGL_W-10;
	public static final int ROZ_PGRAF_H=ROZ_PGL_H-20;
	
	/**
	 * Caption colour and parameter font come from APParUSER, so borders drawn here use the same
	 * style as the parameter components.
	 */
	static Color K_OPIS=APParUSER.K_OPIS_PAR;
	public static final int FONT_OPIS_SIZE=16;
	static Font FONT_OPIS=new Font("Arial", Font.PLAIN,FONT_OPIS_SIZE);
	public static final int FONT_PAR_SIZE=14;
	static Font FONT_PAR=APParUSER.FONT_OPIS_PAR;
	static final int FontSize=14;
	
	public static JFrame Frame= new JFrame();
	public static JPanel ramka;

	public static JPanel PanelGlowny;
	public static JPanelKlawiszy PanelKlawiszy=null;
	
	public static JPanelLogowania PanelLogowania=null;
	
	public static JParamPanel PanelWizualizacji=null;
	
	/**
	 * Fixed table of parameter panels. The panel numbers used in init_panele run from 0 to 11,
	 * below the length of 20, and AktualizacjaKomponentow looks a panel up here by its Numer.
	 */
	public static final int MaxParamPanel=20;
	public static JParamPanel[] Panele=new JParamPanel[MaxParamPanel]; //tablica paneli
	
	//panele serwisu
	private static JParamPanel SMPanelNastawyCO;
	private static JParamPanel SMPanelNastawyCWU;
	private static JProgramPanel SMPanelProgramow;
	private static JParamPanel SMPanelZegarTryb;
	private static JParamPanel SMPanelParametry;
	private static JParamPanel SMPanelParametryPC;
	private static JParamPanel SMPanelParametryTAR;
	private static JParamPanel SMPanelDiagnostyka;
	public static JWykresCzasowyPanel PanelWykresowCzasowych;
	public static JWykresSrednichPanel PanelWykresowSrednich;
	public static JZmianyParametrowPanel PanelZmianyParametrow;
	public static JAwariaPanel PanelAwarii;
	public static JOdczytuStatusPanel PanelOdczytuStatusu;
	private static JParamPanel PanelCzujnikow;
	
	/**
	 * Controller index returned by AddSterownik in init_sterowniki; every AddParametr and getValue
	 * call passes it, and OdczytListyTemperatur uses it to index STEROWNIKI. It keeps 0 if
	 * USERSystem setup fails.
	 */
	public static int STER=0;
	
	/**
	 * Status strip shown under the other panels; OdczytListyTemperaturDB writes its progress text
	 * into LabelStatus.
	 */
	public static JPanel PanelStatusu=new JPanel();
	public static String StatusTxt;
	public static JLabel LabelStatus=new JLabel("");
	
	public static JFileChooser OknoPliku;

    static JThermometer thermoTzew;
    static JThermometer thermoTco;
    static JThermometer thermoTwew;
    
	static Date  DataWykresu;
	static int kopia_dzien=0,kopia_miesiac=0,kopia_rok=0;
	
	/**
	 * Fixed directory that init creates when it is absent. File.mkdir creates only the last path
	 * element and reports failure by returning false, so the catch in init logs only errors that
	 * are thrown.
	 */
	static String KATALOG_ROBOCZY="C:\\FriskoOnline";
	
	/**
	 * Builds the UI in a fixed order: working directory, frame and applet size, outer panel,
	 * hidden main panel, login and status panels, USERSystem and controller, parameters, parameter
	 * panels, keys, then the optional edit steps. The outer panel is shown only at the very end.
	 * Most steps have their own catch, so a failure in one of them is logged and the rest still
	 * run.
	 */
	public void init() {
		log("init...");
		try{
			// A missing "Lista" parameter makes getParameter return null; the equals call then
			// throws and the catch leaves KatalogRoboczy at its empty default, the same result as
			// an empty value.
			String Nazwa=this.getParameter("Lista");
			if (Nazwa.equals("")) KatalogRoboczy="";
			else KatalogRoboczy=Nazwa;
		}catch(Exception e){}
	    
		this.Frame.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
		this.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
		
		// Root container for everything else, placed in the applet's content pane with an etched
		// border and the shared background colour.
		ramka=new JPanel();
		ramka.setBorder(new EtchedBorder(EtchedBorder.LOWERED));
		ramka.setSize(ROZ_APLETU_W,ROZ_APLETU_H);
		ramka.setBackground(KOLOR_TLA);
		getContentPane().add(ramka);
		
 		try{
 			Thread.sleep(200);
 		} catch (Exception exc){}
		
 		PanelGlowny=new JPanel();
        PanelGlowny.setMaximumSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setMinimumSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setPreferredSize(new Dimension(ROZ_PGL_W,ROZ_PGL_H));
        PanelGlowny.setBackground(KOLOR_TLA);
        // The TitledBorder has an empty title, so it only draws a frame in the caption font and
        // colour.
        PanelGlowny.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, FONT_OPIS, K_OPIS));
        PanelGlowny.setVisible(false); //ukryty przed startem kontroli dostepu
        
		PanelLogowania=new JPanelLogowania();
		
        PanelStatusu.setMaximumSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setMinimumSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setPreferredSize(new Dimension(ROZ_PSTAT_W,ROZ_PSTAT_H));
        PanelStatusu.setBorder(new TitledBorder(null, "", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, FONT_OPIS, K_OPIS));
        PanelStatusu.setBackground(KOLOR_TLA);
        LabelStatus.setBackground(KOLOR_TLA);
        PanelStatusu.add(LabelStatus,BorderLayout.WEST);
        PanelStatusu.setVisible(true);
        
        try{
        	// USERSystem receives the address list and port 9020 and runs on its own thread.
        	// init_sterowniki runs only if both the constructor and the thread start succeed,
        	// otherwise STER keeps 0 and only the error is logged.
        	SerwerMDB=new USERSystem(ADRES_LOG_SER,9020);
        	(new Thread(SerwerMDB)).start();
        	init_sterowniki(); 
        }catch (Exception exc){log("ERROR init SerwerMDB");};
        
        // Must come after the controller is registered, because each AddParametr call takes STER,
        // and before init_panele, because the panels are filled from the handles this call stores.
        init_parametryMDB();
        init_panele();
        
		PanelKlawiszy=new JPanelKlawiszy();
		
		// ramka keeps JPanel's default FlowLayout, so the order of these add calls is the
		// on-screen order: login, main, keys, status.
		ramka.add(PanelLogowania); //widoczny
		ramka.add(PanelGlowny); // ukryty
		ramka.add(PanelKlawiszy); //widoczny
		ramka.add(PanelStatusu); //widoczny
		ramka.setVisible(false); //ukryty do konca inicjacji ekranu
		
		init_WizualKomponent();
		
		// With TRYB_BASIC false these calls use oknoWizual, which init_panele creates only in that
		// same mode. The edit dialog opens before the components are loaded, and the
		// add-components window opens after.
		if(!TRYB_BASIC){
			//uruchom tryb edycji
			if(TRYB_EDYCJI_APLIKACJI) oknoWizual.DialogEditPar();
			//wczytaj komponenty
			if(TRYB_LADOWANIA_KOMPONENTOW_GRAFICZNYCH) oknoWizual.LadujKomponenty();
			//wywolanie okna dodawania
			if(TRYB_EDYCJI_APLIKACJI) oknoWizual.OknoDodawaniaKomponentow();
        }
		
		//utworzyc katalog jesli go nie ma
		try{
			File plikcsv=new File(KATALOG_ROBOCZY);
			// The directory is created only when it does not exist yet, so repeated starts leave
			// an existing directory and its files alone.
			if (!plikcsv.exists()){
				plikcsv.mkdir();
				log("Utworzono katalog "+KATALOG_ROBOCZY);
			}
		}catch(Exception e){log("Błąd tworzenia katalogu "+KATALOG_ROBOCZY+" "+e);}
		ramka.setVisible(true); //koniec inicjacji ekranu
	}
		
	/**
	 * Registers the controller with USERSystem, passing the STATUS register id, and keeps the
	 * returned index in STER for every later call.
	 */
	private void init_sterowniki(){	
		STER=SerwerMDB.AddSterownik(STATUS);
	}
	
    //predefinicja parametrow					
	static int SEKUNDY=4000, MINUTY=4001, GODZINY=4002, DZIEN=4003, MIESIAC=4004, ROK=4005, DZIEN_TYG=4006, NUMER_STER=4007,
			NR_OBR=4008, OBR_ELEM=4009, RS_BAJT_IN=4010, RS_TIBBO_1=4011, RS_TIBBO_2=4012, RS_TIBBO_H=4013,
			R_JEZYK=4014, VER_DZIEN=4015, VER_MIESIAC=4016, VER_ROK=4017, STATUS=4018;
	/**
	 * Register ids numbered consecutively within each block, from 4000 above and from 4064 here.
	 * Each field passed to AddParametr in init_parametryMDB is overwritten with the handle that
	 * call returns. Fields never registered, such as KONFIG_BUFCW and KONFIG_UKLAD, keep these
	 * declared values and go straight to getValue.
	 */
	static int RT_ZEW=4064, RT_WEW=4065, RT_PODL=4066, RT_BUF=4067, RT_CWU_D=4068, RT_CWU_G=4069, RT_DZ_WY=4070,
			RT_DZ_WE=4071, RT_PC_WY=4072, WEB_PRES=4073, KAL_TZEW=4074, KAL_TWEW=4075, KAL_TCO=4076, KAL_TBUF=4077,
			KAL_TCWUG=4078, KAL_TCWUD=4079, KAL_TDZWY=4080, KAL_TDZWE=4081, KAL_TPCWY=4082, AL_TZEW=4083, AL_TWEW=4084,
			AL_TCO=4085, AL_TBUF=4086, AL_TCWUG=4087, AL_TCWUD=4088, AL_TDZWY=4089, AL_TDZWE=4090, AL_TPCWY=4091, WY_PDZ=4092;
	static int AR_PDZ=4093, AR_PCWU=4094, WY_PCWU=4095, WY_ZCWU=4096, WY_ZR=4097, AR_Z=4098, WY_ZCOp=4099, WY_ZCOm=4100,
			AR_ZCO=4101, AR_BZCCWU=4102, AR_BZCCO=4103, WY_BZC_CO=4104, WY_BZC_CWU=4105, WY_PBUF=4106, WY_PZAS=4107,
			WY_PCO=4108, AR_PCO=4109, AR_PBUF=4110, AR_PLAD=4111, AR_SPREZ=4112, WY_SPREZ=4113;
	static int PROG_OBW=4114, PARTAR_CZASTAR_GODZ=4115, PARTAR_CZASTAR_MIN=4116, UKLAD_PR=4117, PODBICIE_T=4118, ZAL_GRZANIEBUF=4119,
			PARTAR_TPODBICIA=4120, RTZAD_CW=4121, KONFIG_BUFCW=4122, PAR_PRG=4123, PARCO_KOR=4124, PARCO_TMAX=4125,
			PARCO_KP=4126, PARCO_TI=4127, PARCO_TPS=4128, PARCO_TEKO=4129, PARCO_TKMF=4130, PARCO_KRZYWA=4131,
			LICZ_PRG_ZIMNY=4132, PROG_COPY=4133, PROG_DZIEN=4134, PROG_GODZ1=4135, PROG_GODZ2=4136, PROG_GODZ3=4137,
			PROG_GODZ4=4138, PROG_MIN1=4139, PROG_MIN2=4140, PROG_MIN3=4141, PROG_MIN4=4142, PARCWU_DEZYNF=4143, PARCWU_HIST=4144;
	static int KONTR_1=4145, KONTR_2=4146, KONTR_3=4147, AKT_DZIEN=4148, CZAS_GGMM=4149, RTZAD_WE=4150, ZAL_GRZANIECW=4151,
			ZAL_GRZANIECO=4152, WYSOKA_TARYFA=4153, RTZEW_SREDNIA=4154 , PARCWU_TEKO=4155, PARCWU_TKMF=4156, TRYB_LZ=4157, RTZAD_CO=4158, TRYB_LZA=4159,
			TEMP_ZL=4160, TRYB_LZ_BIEZACY=4161,PARPC_TMAXPC=4162, PARCO_HIST=4163, PARPC_TZWLPC=4164, PARPC_TWYBDZ=4165, PARPC_RP=4166, PARBUF_DELTAplus=4167,
			PARCWU_DELTA_EKO=4168, PARCWU_TRYBBZC=4169,PARCO_PRIORCWU=4170,PARCWU_TGRZPC=4171,PARCWU_TWYBPCW=4172,PARCO_TMINGRZCO=4173,PARCWU_TMINGRZ=4174,PARPC_TBLOKSPR=4175,RXSTPR=4176,HASLO=4177,
			R_NREKR=4178,PARCCW_TZAL=4179,PARCCW_TWYL=4180,WY_PCCW=4181,AR_PCCW=4182,PARCO_REGPOK=4183,AW_PRZECHLODZ=4184,AW_PRZEGRZEW=4185,DIAGNOSTYKA_PRES=4186,PARCO_TZWBZC=4187;
	static int PARPC_TMINDZ=4188,PARPC_DELTA_TMAXDZ=4189,DZIENBIEZ=4190,PAR_DNI=4191,ADRES=4192,RTZEW_SR24=4193,RTWEW_SR24=4194,
			RTCO_SR24=4195,RTCWU_SR24=4196,RT_DZ_SR24=4197,X=4198,WY_ALARM=4199,AR_ALARM=4200,PARTAR_BZCCO=4201,PARTAR_BZCCWU=4202;
	static int LICZN_PCCO=4203,LICZN_PCCWU=4204,LICZN_PC=4205;
	static int STOPER1=4206,STOPER2=4207,STOPER3=4208,KASOW_LICZN=4209;
	static int JEST_BUFOR=4210,JEST_BUFORN=4211,KONFIG_UKLAD=4212,XG1=4213,XG3=4214,XM3=4215,XM1=4216,TEST_WYJ_ZDAL=4217,REZ=4218;
	static int USTAW_FABRYCZNE_R=4219,SERWISNCWU=4220,UKL_0=4221,R_SEL_RS=4222,RS_ZAD_MAX=4223;
	static int R_TZAD_SLAVE_POSR=4224,PARCO_TFER=4225,LICZ_MINUTY=4226,PAR_GODZIN=4227,PARCWU_DEZCZAS=4228,PARCWU_DEZDNI=4229;
	static int PROG_GODZ5=4230,XG5=4231,XM5=4232,PROG_GODZ6=4233,PROG_MIN6=4234,PROG_MIN5=4235,WEB_FERIE=4236,WEB_PARTY=4237;
	static int PARCO_PRZEZKRZ=4238, PAR_CO_WSPRED=4239,PARCO_CZASRED=4240,TRYB_KOM=4241,HASLOLAN=4242,R_ZDS1=4243,PARCO_NR_CZUJNIKA=4244,PARCO_ZDS=4245;
	static int PRG_BIEZACY=4246,R_LICZDNIDEZ=4247,RT_TZEW_WYS=4248,PAR_SYGNKOM=4249,DIAGNOSTYKA_PRZEGRZEW=4250,DIAGNOSTYKA_PRZECHLODZ=4251;
	
	public static String Kopia_konfig="";
	
	/**
	 * Registers every displayed register and stores each returned handle back in the field that
	 * held the register id. Numeric calls give name, unit, id, minimum, maximum and a final
	 * integer; list calls give an int array of raw values and a string array with the label for
	 * each value. One exception skips every registration after it, and those fields keep their raw
	 * ids.
	 */
	public void init_parametryMDB(){
		try{
	    //wejscia cyfrowe
		WEB_FERIE=SerwerMDB.AddParametr(STER, false, false, true, "Wejście FERIE", new int[]{0,1}, new String[]{"Rozwarte","Zwarte"}, WEB_FERIE);
		WEB_PARTY=SerwerMDB.AddParametr(STER, false, false, true, "Wejście PARTY", new int[]{0,1}, new String[]{"Rozwarte","Zwarte"}, WEB_PARTY);
		WEB_PRES=SerwerMDB.AddParametr(STER, false, false, true, "Wejście Presostatu", new int[]{0,1}, new String[]{"Rozwarte","Zwarte"}, WEB_PRES);
		//parametry aktualne
		RT_ZEW=SerwerMDB.AddParametr(STER, false, false, true, "Temp. zewnętrzna", "°C", RT_ZEW, -300, 950, 1);
		RTZEW_SREDNIA=SerwerMDB.AddParametr(STER, false, false, true, "Średnia temp. zewnętrzna", "°C", RTZEW_SREDNIA, -300, 950, 1);
		RT_PODL=SerwerMDB.AddParametr(STER, false, false, true, "Temp. podłogi", "°C", RT_PODL, -300, 950, 1);
		RT_BUF=SerwerMDB.AddParametr(STER, false, false, true, "Temp. bufora", "°C", RT_BUF, -300, 950, 1);
		RT_WEW=SerwerMDB.AddParametr(STER, false, false, true, "Temp. wewnętrzna", "°C", RT_WEW, -300, 950, 1);
		RT_DZ_WE=SerwerMDB.AddParametr(STER, false, false, true, "Temp. na wejściu dolnego źródła", "°C", RT_DZ_WE, -300, 950, 1);
		RT_DZ_WY=SerwerMDB.AddParametr(STER, false, false, true, "Temp. na wyjściu z dolnego źródła", "°C", RT_DZ_WY, -300, 950, 1);
		RT_DZ_SR24=SerwerMDB.AddParametr(STER, false, false, true, "Temp. średnia 24h dolnego źródła", "°C", RT_DZ_SR24, -300, 950, 1);
		RT_PC_WY=SerwerMDB.AddParametr(STER, false, false, true, "Temp. na wyjściu z pompy ciepła", "°C", RT_PC_WY, -300, 950, 1);
		RT_CWU_D=SerwerMDB.AddParametr(STER, false, false, true, "Temp. w dolnej części zasobnika CWU", "°C", RT_CWU_D, -300, 950, 1);
		RT_CWU_G=SerwerMDB.AddParametr(STER, false, false, true, "Temp. w górnej części zasobnika CWU", "°C", RT_CWU_G, -300, 950, 1);
		// Outputs list three raw values, and 1 and 100 map to the same "on" label, so a reading of
		// either shows the device as switched on.
		WY_PDZ=SerwerMDB.AddParametr(STER, false, false, true, "Pompa dolnego źródła", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PDZ);
		WY_PCWU=SerwerMDB.AddParametr(STER, false, false, true, "Pompa ładująca CWU", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PCWU);
		// The valve has two positions, raw 0 labelled CWU and raw 1 labelled CO, not an on/off
		// state.
		WY_ZR=SerwerMDB.AddParametr(STER, false, false, true, "Zawór rozdzielający", new int[]{0,1}, new String[]{"CWU","CO"}, WY_ZR);
		WY_BZC_CWU=SerwerMDB.AddParametr(STER, false, false, true, "BZC CWU", new int[]{0,1,100}, new String[]{"Wyłączone","Załączone","Załączone"}, WY_BZC_CWU);
		WY_BZC_CO=SerwerMDB.AddParametr(STER, false, false, true, "BZC CO", new int[]{0,1,100}, new String[]{"Wyłączone","Załączone","Załączone"}, WY_BZC_CO);
		WY_PBUF=SerwerMDB.AddParametr(STER, false, false, true, "Pompa ładująca bufor", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PBUF);
		WY_PZAS=SerwerMDB.AddParametr(STER, false, false, true, "Pompa zasilania CO/CWU", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PZAS);
		WY_PCO=SerwerMDB.AddParametr(STER, false, false, true, "Pompa obiegowa CO", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PCO);
		WY_SPREZ=SerwerMDB.AddParametr(STER, false, false, true, "Sprężarka", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_SPREZ);
		WY_PCCW=SerwerMDB.AddParametr(STER, false, false, true, "Pompa cyrkulacji CWU", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_PCCW);
		WY_ALARM=SerwerMDB.AddParametr(STER, false, false, true, "Sygnalizacja alarmu", new int[]{0,1,100}, new String[]{"Wyłączona","Załączona","Załączona"}, WY_ALARM);
		
    	//aktualny czas rzeczywisty
		GODZINY=SerwerMDB.AddParametr(STER, false, true, false, "Czas-godziny", " :", GODZINY, 0, 23, 3);
		SerwerMDB.setParametrHelp(GODZINY, "Godziny bieżącego czasu dnia.");
		MINUTY=SerwerMDB.AddParametr(STER, false, true, false, "Czas-minuty", "", MINUTY, 0, 59, 3);
		SerwerMDB.setParametrHelp(MINUTY, "Minuty bieżącego czasu dnia.");
		// DZIEN is registered under the id held in DZIEN_TYG, and the returned handle lands in
		// DZIEN, so DZIEN_TYG itself keeps its declared value. Raw values 0 to 6 map Monday to
		// Sunday.
		DZIEN=SerwerMDB.AddParametr(STER, false, true, false, "Dzień", new int[]{0,1,2,3,4,5,6}, new String[]{"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"},DZIEN_TYG);
		SerwerMDB.setParametrHelp(DZIEN, "Bieżący dzień tygodnia.");
		
		// Each setting gets its help text from setParametrHelp right after registration. That call
		// takes the returned handle, so it must follow the AddParametr line that produced it.
		TRYB_LZA=SerwerMDB.AddParametr(STER, false, true, true, "Tryb Zima/Lato", new int[]{0,1,2}, new String[]{"Lato","Zima","Auto"},  TRYB_LZA);
		SerwerMDB.setParametrHelp(TRYB_LZA, "Tryb pracy regulatora. Opcja Auto powoduje automatyczną zminę trybu Zima/Lato w zależności od średniej temperatury zewnętrznej.");
		TEMP_ZL=SerwerMDB.AddParametr(STER, false, true, true, "Temp. progu Zima/Lato", "°C", TEMP_ZL, 5, 35, 0);
		SerwerMDB.setParametrHelp(TEMP_ZL, "Temperatura progu zmiany trybu Zima/Lato.");
		// The current mode has five raw values where the TRYB_LZA setting has three: 2 and 3
		// report the automatic choice and 4 a protective summer state.
		TRYB_LZ_BIEZACY=SerwerMDB.AddParametr(STER, false, false, true, "Bieżący tryb Zima/Lato", new int[]{0,1,2,3,4}, new String[]{"Lato","Zima","Lato(Auto)","Zima(Auto)","Lato(Ochrona)"}, TRYB_LZ_BIEZACY);
		PRG_BIEZACY=SerwerMDB.AddParametr(STER, false, false, true, "Bieżący program", new int[]{0,1,2,3}, new String[]{"Ferie","Tygodniowy","Party","Dezynfekcja"}, PRG_BIEZACY );

		// Room setpoints share the range 50 to 350 with final argument 1, unlike the CWU setpoints
		// below, which use 5 to 70 and 0.
		PARCO_TEKO=SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "°C", PARCO_TEKO, 50, 350, 1);
		SerwerMDB.setParametrHelp(PARCO_TEKO, "Zadana wartość obniżonej (ekonomicznej) temperatury wewnętrznej.");
		PARCO_TKMF=SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "°C", PARCO_TKMF, 50, 350, 1);
		SerwerMDB.setParametrHelp(PARCO_TKMF, "Zadana wartość komfortowej temperatury wewnętrznej.");
		PARCO_TFER=SerwerMDB.AddParametr(STER, false, true, true, "Temp. ferie", "°C", PARCO_TFER, 50, 350, 1);
		SerwerMDB.setParametrHelp(PARCO_TFER, "Zadana wartość temperatury wewnętrznej w czasie programu ferie.");
		PARCO_KRZYWA=SerwerMDB.AddParametr(STER, false, true, true, "Numer krzywej grzania", "", PARCO_KRZYWA, 0, 15, 0);
		SerwerMDB.setParametrHelp(PARCO_KRZYWA, "Numer krzywej grzania.");
		PARCO_PRZEZKRZ=SerwerMDB.AddParametr(STER, false, true, true, "Przesunięcie krzywej", "°C", PARCO_PRZEZKRZ, -99, 99, 1);
		SerwerMDB.setParametrHelp(PARCO_PRZEZKRZ, "Pionowe przesunięcie krzywej grzania.");
		// From here most service-level settings pass true as the first flag.
		// AktualizacjaKomponentow later switches the status of several of them on or off by plant
		// layout.
		PARCO_REGPOK=SerwerMDB.AddParametr(STER, true, true, true, "Regulacja pokojowa", new int[]{0,1}, new String[]{"Nie","Tak"}, PARCO_REGPOK);
		SerwerMDB.setParametrHelp(PARCO_REGPOK,"Zezwolenie na regulację pokojową.");
		PARCO_KOR=SerwerMDB.AddParametr(STER, true, true, true, "Współczynnik korekcji", "", PARCO_KOR, 0, 9, 0);
		SerwerMDB.setParametrHelp(PARCO_KOR, "Współczynnik korekcji temperatury zasilania obwodu CO.");
		PARCO_TMAX=SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CO", "°C", PARCO_TMAX, 5, 90, 0);
		SerwerMDB.setParametrHelp(PARCO_TMAX, "Maksymalna temperatura wody instalacyjnej.");
		PARCO_TZWBZC=SerwerMDB.AddParametr(STER, true, true, true, "Zwłoka załączenia BZC", "min", PARCO_TZWBZC, 0, 999, 0);
		SerwerMDB.setParametrHelp(PARCO_TZWBZC, "Czas zwłoki w załączeniu BZC CO.");
		PARCO_TMINGRZCO=SerwerMDB.AddParametr(STER, true, true, true, "Minimalny czas grzania CO", "min", PARCO_TMINGRZCO, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCO_TMINGRZCO, "Minimalny czas grzania CO przy niedogrzanym CWU.");
		PARCO_HIST=SerwerMDB.AddParametr(STER, true, true, true, "Histereza bufora", "°C", PARCO_HIST, 1, 20, 0);
		SerwerMDB.setParametrHelp(PARCO_HIST, "Histereza ładowania bufora CO."); 
		PARCO_PRIORCWU=SerwerMDB.AddParametr(STER, false, true, true, "Priorytet CWU", new int[]{0,1}, new String[]{"Nie","Tak"}, PARCO_PRIORCWU);
		SerwerMDB.setParametrHelp(PARCO_PRIORCWU, "Priorytet ładowania CWU.");
		PARCO_NR_CZUJNIKA=SerwerMDB.AddParametr(STER, true, true, true, "Numer czujnika", "", PARCO_NR_CZUJNIKA, 0, 7, 0);
		SerwerMDB.setParametrHelp(PARCO_NR_CZUJNIKA, "Numer czujnika cyfrowego.");
		// The selector for how the setpoint device is used: 0 Eko, 1 Kmf, 2 both.
		PARCO_ZDS=SerwerMDB.AddParametr(STER, true, true, true, "Zadajnik", new int[]{0,1,2}, new String[]{"Eko","Kmf","Kmf+Eko"}, PARCO_ZDS);
		SerwerMDB.setParametrHelp(PARCO_ZDS, "Wykorzystanie zadajnika.");
		
		PARCWU_TEKO=SerwerMDB.AddParametr(STER, false, true, true, "Temp. ekonomiczna", "°C", PARCWU_TEKO, 5, 70, 0);
		SerwerMDB.setParametrHelp(PARCWU_TEKO, "Zadana wartość obniżonej (ekonomicznej) temperatury CWU.");
		PARCWU_TKMF=SerwerMDB.AddParametr(STER, false, true, true, "Temp. komfortowa", "°C", PARCWU_TKMF, 5, 70, 0);
		SerwerMDB.setParametrHelp(PARCWU_TKMF, "Zadana wartość komfortowej temperatury CWU.");
		PARCWU_TRYBBZC=SerwerMDB.AddParametr(STER, true, true, true, "Tryb BZC", new int[]{0,1}, new String[]{"Ekonomiczny","Komfortowy"}, PARCWU_TRYBBZC);
		SerwerMDB.setParametrHelp(PARCWU_TRYBBZC, "Tryb pracy BZC.");
		// Raw value 2 ("Automatycznie") is what AktualizacjaKomponentow compares against in
		// layouts 2 to 5 to decide whether PARCWU_DEZDNI and PARCWU_DEZCZAS are shown.
		PARCWU_DEZYNF=SerwerMDB.AddParametr(STER, false, true, true, "Dezynfekcja", new int[]{0,1,2}, new String[]{"Wyłączona","Załączona","Automatycznie"},PARCWU_DEZYNF);
		SerwerMDB.setParametrHelp(PARCWU_DEZYNF, "Dezynfekcja instalacji CWU.");
		PARCWU_DEZDNI=SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (co ile dni)", "dni", PARCWU_DEZDNI, 0, 20, 0);
		SerwerMDB.setParametrHelp(PARCWU_DEZDNI,"Interwał kolejnych programów dezynfekcji CWU realizowanych w trybie automatycznym.");
		PARCWU_DEZCZAS=SerwerMDB.AddParametr(STER, true, true, true, "Dezynfekcja (czas rozpoczęcia)", "godz", PARCWU_DEZCZAS, 0, 23, 3);
		SerwerMDB.setParametrHelp(PARCWU_DEZCZAS,"Godznia rozpoczęcia programu dezynfekcji CWU realizowanego w trybie automatycznym.");
		PARCWU_HIST=SerwerMDB.AddParametr(STER, true, true, true, "Histereza", "°C", PARCWU_HIST, 1, 20, 0);
		SerwerMDB.setParametrHelp(PARCWU_HIST, "Histereza regulacji CWU.");
		PARCWU_TGRZPC=SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. CWU dla PC", "°C", PARCWU_TGRZPC, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCWU_TGRZPC,"Maksymalna temperatura grzania CWU przez PC.");
		PARCWU_DELTA_EKO=SerwerMDB.AddParametr(STER, true, true, true, "Przewyższenie", "°C", PARCWU_DELTA_EKO, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCWU_DELTA_EKO,"Różnica temperatur wyznaczająca próg załączenia BZC w ekonomicznym trybie pracy BZC.");
		PARCWU_TWYBPCW=SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy", "sek", PARCWU_TWYBPCW, 0, 999, 0);
		SerwerMDB.setParametrHelp(PARCWU_TWYBPCW, "Czas wybiegu pompy ładującej CWU.");
		PARCWU_TMINGRZ=SerwerMDB.AddParametr(STER, true, true, true, "Minimalny czas grzania CWU", "min", PARCWU_TMINGRZ, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCWU_TMINGRZ,"Minimalny czas grzania CWU przy niedogrzanym CO.");
		PARCCW_TZAL=SerwerMDB.AddParametr(STER, true, true, true, "Czas załączenia CCW", "min", PARCCW_TZAL, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCCW_TZAL,"Czas załączenia pompy cyrkulacji CWU.");
		PARCCW_TWYL=SerwerMDB.AddParametr(STER, true, true, true, "Czas wyłączenia CCW", "min", PARCCW_TWYL, 0, 99, 0);
		SerwerMDB.setParametrHelp(PARCCW_TWYL,"Czas wyłączenia pompy cyrkulacji CWU.");
		
		// PROG_OBW picks the circuit (0 CO, 1 TAR, 2 CCW, 3 CWU) and PROG_DZIEN the weekday. Both
		// go to JProgramPanel in init_panele together with the six hour/minute pairs below.
		PROG_OBW=SerwerMDB.AddParametr(STER, false, true, true, "Obwód", new int[]{0,1,2,3}, new String[]{"CO","TAR","CCW","CWU"},PROG_OBW );
		SerwerMDB.setParametrHelp(PROG_OBW, "Obwód dla którego wyświetlany jest program dobowy.");
		PROG_DZIEN=SerwerMDB.AddParametr(STER, false, true, true, "Dzień tygodnia", new int[]{0,1,2,3,4,5,6},new String[]{"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela"},PROG_DZIEN);
		SerwerMDB.setParametrHelp(PROG_DZIEN, "Dzień tygodnia na który wyświetlany jest program dobowy.");
		// Eight values: 0 to 6 choose the target weekday, and 7 is the "choose a weekday" prompt.
		PROG_COPY=SerwerMDB.AddParametr(STER, false, true, true, "Kopiowanie programu", new int[]{0,1,2,3,4,5,6,7}, new String[]{"Poniedziałek","Wtorek","Środa","Czwartek","Piątek","Sobota","Niedziela","Wybierz dzień tygodnia"},PROG_COPY);
		SerwerMDB.setParametrHelp(PROG_COPY, "Wybór dnia tygodnia do którego będzie skopiowany wyświetlany program dobowy.");
		// Interval hours accept 0 to 24, one more than the clock hours field. The three intervals
		// are each stored as start hours, start minutes, end hours and end minutes.
		PROG_GODZ1=SerwerMDB.AddParametr(STER, false, true, false, "Początek I przedziału - godziny", ":", PROG_GODZ1, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ1, "Godziny początku I przedziału czasowego.");
		PROG_MIN1=SerwerMDB.AddParametr(STER, false, true, false, "Początek I przedziału - minuty","", PROG_MIN1, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN1, "Minuty początku I przedziału czasowego.");
		PROG_GODZ2=SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedziału - godziny", ":", PROG_GODZ2, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ2,"Godziny końca I przedziału czasowego.");
		PROG_MIN2=SerwerMDB.AddParametr(STER, false, true, false, "Koniec I przedziału - minuty", "", PROG_MIN2, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN2,"Minuty końca I przedziału czasowego.");
		PROG_GODZ3=SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - godziny", ":", PROG_GODZ3, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ3,"Godziny początku II przedziału czasowego.");
		PROG_MIN3=SerwerMDB.AddParametr(STER, false, true, false, "Początek II przedziału - minuty", "", PROG_MIN3, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN3,"Minuty początku II przedziału czasowego.");
		PROG_GODZ4=SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedziału - godziny", ":", PROG_GODZ4, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ4,"Godziny końca II przedziału czasowego.");
		PROG_MIN4=SerwerMDB.AddParametr(STER, false, true, false, "Koniec II przedziału - minuty", "", PROG_MIN4, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN4,"Minuty końca II przedziału czasowego.");
		PROG_GODZ5=SerwerMDB.AddParametr(STER, false, true, false, "Początek III przedziału - godziny", ":", PROG_GODZ5, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ5,"Godziny początku III przedziału czasowego.");
		PROG_MIN5=SerwerMDB.AddParametr(STER, false, true, false, "Początek III przedziału - minuty", "", PROG_MIN5, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN5,"Minuty początku III przedziału czasowego.");
		PROG_GODZ6=SerwerMDB.AddParametr(STER, false, true, false, "Koniec III przedziału - godziny", ":", PROG_GODZ6, 0, 24, 3);
		SerwerMDB.setParametrHelp(PROG_GODZ6,"Godziny końca III przedziału czasowego.");
		PROG_MIN6=SerwerMDB.AddParametr(STER, false, true, false, "Koniec III przedziału - minuty", "", PROG_MIN6, 0, 59, 3);
		SerwerMDB.setParametrHelp(PROG_MIN6,"Minuty końca III przedziału czasowego.");
		
		// Raw 0 Ferie, 1 Tygodniowy, 2 Party. AktualizacjaKomponentow reads the same register by
		// number and enables PAR_DNI for 0 and PAR_GODZIN for 2.
		PAR_PRG=SerwerMDB.AddParametr(STER, false, true, true, "Program pracy", new int[]{0,1,2}, new String[]{"Ferie","Tygodniowy","Party"}, PAR_PRG);
		SerwerMDB.setParametrHelp(PAR_PRG, "Program pracy regulatora.");
		PAR_DNI=SerwerMDB.AddParametr(STER, false, true, true, "Czas trwania programu Ferie", "dni", PAR_DNI, 0, 90, 0);
		SerwerMDB.setParametrHelp(PAR_DNI, "Ilość dni obowiązywania programu Ferie.");
		PAR_GODZIN=SerwerMDB.AddParametr(STER, false, true, true, "Czas trwania programu Party", "godz", PAR_GODZIN, 0, 90, 0);
		SerwerMDB.setParametrHelp(PAR_GODZIN, "Ilość godzin obowiązywania programu Party.");
        PARPC_TMAXPC=SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna temp. PC", "°C", PARPC_TMAXPC, 0, 90, 0);
		SerwerMDB.setParametrHelp(PARPC_TMAXPC,"Maksymalna temperatura na wyjściu z pompy ciepła.");
		// The only heat pump setting whose range goes below zero, -20 to 20.
		PARPC_TMINDZ=SerwerMDB.AddParametr(STER, true, true, true, "Minimalna temp. DZ", "°C", PARPC_TMINDZ, -20, 20, 0);
        SerwerMDB.setParametrHelp(PARPC_TMINDZ,"Minimalna temperatura dolnego źródła.");
        PARPC_DELTA_TMAXDZ=SerwerMDB.AddParametr(STER, true, true, true, "Maksymalna różnica temp. DZ", "°C", PARPC_DELTA_TMAXDZ, 0, 99, 0);
        SerwerMDB.setParametrHelp(PARPC_DELTA_TMAXDZ,"Maksymalna różnica temperatur między wejściem a wyjściem dolnego źródła.");
        PARPC_TBLOKSPR=SerwerMDB.AddParametr(STER, true, true, true, "Czas blokady sprężarki", "min", PARPC_TBLOKSPR, 0, 99, 0);
        SerwerMDB.setParametrHelp(PARPC_TBLOKSPR,"Minimalny czas wyłączenia sprężarki.");
		PARPC_TZWLPC=SerwerMDB.AddParametr(STER, true, true, true, "Czas zwłoki zalączenia PC", "sek", PARPC_TZWLPC, 0, 999, 0);
        SerwerMDB.setParametrHelp(PARPC_TZWLPC,"Czas zwłoki w załączenie sprężarki względem pompy dolnego źródła.");
		PARPC_TWYBDZ=SerwerMDB.AddParametr(STER, true, true, true, "Wybieg pompy DZ", "sek", PARPC_TWYBDZ, 0, 999, 0);
        SerwerMDB.setParametrHelp(PARPC_TWYBDZ,"Czas wybiegu pompy dolnego źródła.");
		// TAR time is split into hours and minutes, which init_panele places side by side in one
		// sub-panel of the TAR tab.
		PARTAR_CZASTAR_GODZ=SerwerMDB.AddParametr(STER, true, true, false, "Czas TAR - godziny", ":", PARTAR_CZASTAR_GODZ, 0, 23, 3);
        SerwerMDB.setParametrHelp(PARTAR_CZASTAR_GODZ,"Czas podbicia zadanej temperatury przed obowiązywaniem drogiej taryfy opłat za prąd - godziny.");
        PARTAR_CZASTAR_MIN=SerwerMDB.AddParametr(STER, true, true, false, "Czas TAR - minuty", "", PARTAR_CZASTAR_MIN, 0, 59, 3);
        SerwerMDB.setParametrHelp(PARTAR_CZASTAR_MIN,"Czas podbicia zadanej temperatury przed obowiązywaniem drogiej taryfy opłat za prąd - minuty.");
        PARTAR_TPODBICIA=SerwerMDB.AddParametr(STER, true, true, true, "Podwyższenie zadanej temperatury", "°C", PARTAR_TPODBICIA, 0, 99, 0);
        SerwerMDB.setParametrHelp(PARTAR_TPODBICIA,"Podwyższenie zadanej temperatury bufora/podłogi oraz CWU w czasie TAR.");
        PARTAR_BZCCO=SerwerMDB.AddParametr(STER, true, true, true, "Zezwolenie na BZC CO",new int[]{0,1}, new String[]{"Nie","Tak"},PARTAR_BZCCO);
        SerwerMDB.setParametrHelp(PARTAR_BZCCO,"Zezwolenie na załączenie BZC CO w czasie drogiej taryfy opłat za prąd.");
        PARTAR_BZCCWU=SerwerMDB.AddParametr(STER, true, true, true, "Zezwolenie na BZC CWU",new int[]{0,1}, new String[]{"Nie","Tak"},PARTAR_BZCCWU);
        SerwerMDB.setParametrHelp(PARTAR_BZCCWU,"Zezwolenie na załączenie BZC CWU w czasie drogiej taryfy opłat za prąd..");
        
        // Diagnostics and counters: the three running-time counters use 0 to 99999 with final
        // argument 1, the overheating and undercooling values 0 to 99999 with 0.
        DIAGNOSTYKA_PRES=SerwerMDB.AddParametr(STER, false, false, true, "Presostat", new int[]{0,1}, new String[]{"OK","Awaria"},DIAGNOSTYKA_PRES);
        DIAGNOSTYKA_PRZEGRZEW=SerwerMDB.AddParametr(STER, false, false, true, "Przegrzew", "", DIAGNOSTYKA_PRZEGRZEW, 0, 99999, 0);
        DIAGNOSTYKA_PRZECHLODZ=SerwerMDB.AddParametr(STER, false, false, true, "Przechłodzenie", "", DIAGNOSTYKA_PRZECHLODZ, 0, 99999, 0);
        LICZN_PCCO=SerwerMDB.AddParametr(STER, false, false, true, "Czas pracy PC tylko na CO", "godz", LICZN_PCCO, 0, 99999, 1);
        LICZN_PCCWU=SerwerMDB.AddParametr(STER, false, false, true, "Czas pracy PC tylko na CWU", "godz", LICZN_PCCWU, 0, 99999, 1);
        LICZN_PC=SerwerMDB.AddParametr(STER, false, false, true, "Czas pracy PC", "godz", LICZN_PC, 0, 99999, 1);
        
		}catch(Exception exc){log("ERROR init_parametryMDB");}
	 }

	/**
	 * Empty. init calls it after the top-level panels are added and before the edit-mode steps, so
	 * anything built here would exist before LadujKomponenty runs.
	 */
	public void init_WizualKomponent(){
	}
	
	/**
	 * Creates panels numbered 0 to 11 and fills their three columns with the components returned
	 * by getParametr for the stored handles. Panel 0 depends on the mode: a picture-based
	 * WizualPanel when TRYB_BASIC is false, or a text list of measurements, inputs and outputs
	 * otherwise. One exception skips every panel after it, leaving those fields null.
	 */
	public void init_panele(){
		try{
			//tryb graficzny
			if(!TRYB_BASIC){
			PanelWizualizacji=new JParamPanel(0, false, false, "Wizualizacja");
	        PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setVisible(true);
			
	        PanelWizualizacji.SetNazwa("Układ technologiczny");
			// oknoWizual is 15 px narrower and 40 px shorter than the panel that holds it: 1080-15
			// = 1065 by 570-40 = 530.
			oknoWizual=new WizualPanel("grafika.dat","rx910_smart_tech.jpg");
			oknoWizual.setMaximumSize(new Dimension(ROZ_PGRAF_W-15,ROZ_PGRAF_H-40));
			oknoWizual.setMinimumSize(new Dimension(ROZ_PGRAF_W-15,ROZ_PGRAF_H-40));
			oknoWizual.setPreferredSize(new Dimension(ROZ_PGRAF_W-15,ROZ_PGRAF_H-40));
			PanelWizualizacji.add(oknoWizual);
			}
			else{//tekstowy demo lub min aplikacja uzytkownika
					
			// Column 1 lists temperatures, column 2 digital inputs and column 3 outputs; the order
			// of the add calls is the order on screen.
			PanelWizualizacji=new JParamPanel(0, false, true, "Wejścia/wyjścia");
	        PanelWizualizacji.setMaximumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setMinimumSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setPreferredSize(new Dimension(ROZ_PGRAF_W,ROZ_PGRAF_H));
	        PanelWizualizacji.setVisible(true);
			PanelWizualizacji.SetNazwa("Stan wejść i wyjść");
			
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_ZEW));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RTZEW_SREDNIA));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_WEW));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_CWU_G));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_CWU_D));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_PODL));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_BUF));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_DZ_WE));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_DZ_WY));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_DZ_SR24));
			PanelWizualizacji.Kolumna1.add(SerwerMDB.getParametr(RT_PC_WY));
			////////////////////
			PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WEB_FERIE));
			PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WEB_PARTY));
			PanelWizualizacji.Kolumna2.add(SerwerMDB.getParametr(WEB_PRES));
			////////////////////
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PDZ));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCWU));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_ZR));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_BZC_CWU));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_BZC_CO));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PBUF));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PZAS));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCO));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_SPREZ));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_PCCW));
			PanelWizualizacji.Kolumna3.add(SerwerMDB.getParametr(WY_ALARM));
			}
			
			// Mode settings go in column 1 and the current mode and program, which are read back
			// from the controller, in column 3.
			SMPanelZegarTryb=new JParamPanel(1, false, true, "Tryb");
			SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(TRYB_LZA));
			SMPanelZegarTryb.Kolumna1.add(SerwerMDB.getParametr(TEMP_ZL));
			SMPanelZegarTryb.Kolumna3.add(SerwerMDB.getParametr(TRYB_LZ_BIEZACY));
			SMPanelZegarTryb.Kolumna3.add(SerwerMDB.getParametr(PRG_BIEZACY));
			
			log("Panel nastawy CO ");
			SMPanelNastawyCO=new JParamPanel(2, false, true, "Nastawy CO");
			SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PARCO_TEKO));
			SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PARCO_TKMF));
			SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PARCO_TFER));
			SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PARCO_KRZYWA));
			SMPanelNastawyCO.Kolumna1.add(SerwerMDB.getParametr(PARCO_PRZEZKRZ));
		    SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_REGPOK));
		    ////
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_KOR));
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_TMAX));
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_TZWBZC));
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_TMINGRZCO));
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_HIST));
			SMPanelNastawyCO.Kolumna2.add(SerwerMDB.getParametr(PARCO_PRIORCWU));
			SMPanelNastawyCO.Kolumna3.add(SerwerMDB.getParametr(PARCO_NR_CZUJNIKA));
			SMPanelNastawyCO.Kolumna3.add(SerwerMDB.getParametr(PARCO_ZDS));
			
			SMPanelNastawyCWU=new JParamPanel(3, false, true, "Nastawy CWU");
		    ////
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_TEKO));
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_TKMF));
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_TRYBBZC));
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_DEZYNF));
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_DEZCZAS));
			SMPanelNastawyCWU.Kolumna1.add(SerwerMDB.getParametr(PARCWU_DEZDNI));
			////
			SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PARCWU_HIST));
			SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PARCWU_TGRZPC));
			SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PARCWU_DELTA_EKO));
			SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PARCWU_TWYBPCW));
			SMPanelNastawyCWU.Kolumna2.add(SerwerMDB.getParametr(PARCWU_TMINGRZ));
			SMPanelNastawyCWU.Kolumna3.add(SerwerMDB.getParametr(PARCCW_TZAL));
			SMPanelNastawyCWU.Kolumna3.add(SerwerMDB.getParametr(PARCCW_TWYL));		
			
			// JProgramPanel takes the circuit and weekday selectors; the next calls give three
			// intervals as start hours, start minutes, end hours and end minutes, then the copy
			// selector.
			SMPanelProgramow=new JProgramPanel(4, "Programy", false, true,PROG_OBW,PROG_DZIEN);
			SMPanelProgramow.AddPrzedzial1(PROG_GODZ1,PROG_MIN1,PROG_GODZ2,PROG_MIN2);
			SMPanelProgramow.AddPrzedzial2(PROG_GODZ3,PROG_MIN3,PROG_GODZ4,PROG_MIN4);
			SMPanelProgramow.AddPrzedzial3(PROG_GODZ5,PROG_MIN5,PROG_GODZ6,PROG_MIN6);
			SMPanelProgramow.AddKopiowanie(PROG_COPY);
		    
			SMPanelParametry=new JParamPanel(5, false, true, "Parametry");
			///
			SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(PAR_PRG));
			SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(PAR_DNI));
			SMPanelParametry.Kolumna1.add(SerwerMDB.getParametr(PAR_GODZIN));
			
		    SMPanelParametryPC=new JParamPanel(6, true, true, "Parametry PC");
		    ///
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_TMAXPC));
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_TMINDZ));
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_DELTA_TMAXDZ));
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_TBLOKSPR));
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_TZWLPC));
		    SMPanelParametryPC.Kolumna1.add(SerwerMDB.getParametr(PARPC_TWYBDZ));
		    
		    SMPanelParametryTAR=new JParamPanel(7, true, true, "Parametry TAR");
		    ///
		    JPanel Panel1=new JPanel();
		    Panel1.setBorder(new TitledBorder(null, "Czas TAR", TitledBorder.DEFAULT_JUSTIFICATION,TitledBorder.DEFAULT_POSITION, APParUSER.FONT_OPIS_PAR, APParUSER.K_OPIS_PAR));
		    Panel1.setMaximumSize(new Dimension(353,45));
	        Panel1.setMinimumSize(new Dimension(353,45));
	        Panel1.setPreferredSize(new Dimension(353,45));
	        Panel1.setBackground(KOLOR_TLA);
		    
	        Panel1.add(SerwerMDB.getParametr(PARTAR_CZASTAR_GODZ));
	        Panel1.add(SerwerMDB.getParametr(PARTAR_CZASTAR_MIN));
	        Panel1.setLayout(new FlowLayout(FlowLayout.RIGHT, 1, 1));
		    SMPanelParametryTAR.Kolumna1.add(Panel1);
		    SMPanelParametryTAR.Kolumna1.add(SerwerMDB.getParametr(PARTAR_TPODBICIA));
		    SMPanelParametryTAR.Kolumna1.add(SerwerMDB.getParametr(PARTAR_BZCCO));
		    SMPanelParametryTAR.Kolumna1.add(SerwerMDB.getParametr(PARTAR_BZCCWU));
		    
		    SMPanelDiagnostyka=new JParamPanel(8, false, true, "Diagnostyka");
		    ///
		    SMPanelDiagnostyka.Kolumna1.add(SerwerMDB.getParametr(DIAGNOSTYKA_PRES));
		    SMPanelDiagnostyka.Kolumna1.add(SerwerMDB.getParametr(DIAGNOSTYKA_PRZEGRZEW));
		    SMPanelDiagnostyka.Kolumna1.add(SerwerMDB.getParametr(DIAGNOSTYKA_PRZECHLODZ));
		    SMPanelDiagnostyka.Kolumna2.add(SerwerMDB.getParametr(LICZN_PCCO));
		    SMPanelDiagnostyka.Kolumna2.add(SerwerMDB.getParametr(LICZN_PCCWU));
		    SMPanelDiagnostyka.Kolumna2.add(SerwerMDB.getParametr(LICZN_PC));
			
		    // The chart, fault and status panels take numbers 9, 10 and 11. PanelWykresowSrednich,
		    // PanelZmianyParametrow and PanelCzujnikow are created only by
		    // InitPanelWykresowSrednich, InitPanelZmianyParametrow and InitPanelTermometrow.
		    InitPanelWykresowCzasowych(9);
		    InitPanelAwarii(10);
		    InitPanelStatusu(11);
				
		}catch(Exception ex){log("ERROR init_panele "+ex);}
	}
	
	/**
	 * Each of these Init methods creates one panel under the given number; a constructor failure
	 * is logged, not thrown, and the field keeps its previous value.
	 */
	public static void InitPanelWykresowCzasowych(int ind){
		try{
			PanelWykresowCzasowych=new JWykresCzasowyPanel(ind, false, false, "Wykresy dobowe");
		}catch(Exception ex){log("ERROR init_panel_wykresow_czasowych "+ex);}
	}
	
	/**
	 * Builds three JFreeChart thermometers on a shared -30 to 50 scale with one-decimal values,
	 * each in its own column of panel 11.
	 */
	public static void InitPanelTermometrow(){
		try{
			PanelCzujnikow=new JWykresPanel(11, false, true, "Temperatury");
			thermoTzew = new JThermometer();
			thermoTzew.addSubtitle("Temp zewnętrzna");
	        thermoTzew.setValueFormat(new DecimalFormat("#0.0")); 
	        thermoTzew.setRange(-30, 50);
	        thermoTzew.setValueLocation(3);
	        thermoTzew.setBackground(KOLOR_TLA);
	        thermoTzew.setForeground(Color.blue);
	        thermoTzew.setOutlinePaint(null);
	        thermoTzew.setUnits(2); 
	        thermoTzew.setShowValueLines(true);
	        // With subrange following off, the scale stays on the full -30 to 50 range rather than
	        // narrowing to the subrange that holds the current value.
	        thermoTzew.setFollowDataInSubranges(false);
	        // Three nested subranges, indexes 0 to 2, each wider than the one before: 10 to 29,
	        // then 5 to 33, then -10 to 37.
	        thermoTzew.setSubrangeInfo(0,10,29); 
	        thermoTzew.setSubrangeInfo(1,5,33);
	        thermoTzew.setSubrangeInfo(2,-10,37);
	        
	        thermoTco = new JThermometer();
	        thermoTco.addSubtitle("Temp co");
	        thermoTco.setValueFormat(new DecimalFormat("#0.0")); 
	        thermoTco.setRange(-30, 50);
	        thermoTco.setValueLocation(3);
	        thermoTco.setBackground(KOLOR_TLA);
	        thermoTco.setForeground(Color.blue);
	        thermoTco.setOutlinePaint(null);
	        thermoTco.setUnits(2); 
	        thermoTco.setShowValueLines(true);
	        thermoTco.setFollowDataInSubranges(false);
	        // The same scheme for the CO thermometer: 20 to 35, 15 to 40, 10 to 45.
	        thermoTco.setSubrangeInfo(0,20,35); 
	        thermoTco.setSubrangeInfo(1,15,40);
	        thermoTco.setSubrangeInfo(2,10,45);
	        
	        thermoTwew = new JThermometer();
	        thermoTwew.addSubtitle("Temp wewnętrzna");
	        thermoTwew.setValueFormat(new DecimalFormat("#0.0")); 
	        thermoTwew.setRange(-30, 50);
	        thermoTwew.setValueLocation(3);
	        thermoTwew.setBackground(KOLOR_TLA);
	        thermoTwew.setForeground(Color.blue);
	        thermoTwew.setOutlinePaint(null);
	        thermoTwew.setUnits(2); 
	        thermoTwew.setShowValueLines(true);
	        thermoTwew.setFollowDataInSubranges(false);
	        // Inside temperature uses the tightest subranges: 19 to 26, 17 to 30, 15 to 35.
	        thermoTwew.setSubrangeInfo(0,19,26); 
	        thermoTwew.setSubrangeInfo(1,17,30);
	        thermoTwew.setSubrangeInfo(2,15,35);
	        
	        PanelCzujnikow.Kolumna1.add(thermoTzew);
	        PanelCzujnikow.Kolumna2.add(thermoTco);
	        PanelCzujnikow.Kolumna3.add(thermoTwew);
	        log("PanelCzujnikow");
		}catch(Exception ex){log("ERROR init_panel_termometrow "+ex);}
	}
	
	public static void InitPanelWykresowSrednich(int ind){
		try{
			PanelWykresowSrednich=new JWykresSrednichPanel(ind, false, false, "Średnie");
		}catch(Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);}
	}

	public static void InitPanelZmianyParametrow(int ind){
		try{
			PanelZmianyParametrow=new JZmianyParametrowPanel(ind, false, false, "Odczyt zmian");
		}catch(Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);}
	}
	
	public static void InitPanelAwarii(int ind){
		try{
			PanelAwarii=new JAwariaPanel(ind, true, false, "Odczyt awarii");
		}catch(Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);}
	}
	
	/**
	 * The status panel takes only a number and one flag, unlike the other panels, which also take
	 * a title.
	 */
	public static void InitPanelStatusu(int ind){
		try{
			PanelOdczytuStatusu=new JOdczytuStatusPanel(ind, true);
		}catch(Exception ex){log("ERROR init_panel_wykresow_srednich "+ex);}
	}
	
	/**
	 * Looks a name up in the comma list built by OdczytListyTemperaturDB. The list ends with a
	 * comma and split with -1 keeps the trailing empty field: "t1,t2," gives ["t1","t2",""], so
	 * index 2, equal to the count, returns "", and index 3 is caught by the guard and also returns
	 * "".
	 */
	public static String GetNazwaTemperatury2(int index){
		if(index>PanelWykresowCzasowych.LiczbaWczytanychTemperatur) return "";
		return PanelWykresowCzasowych.TemperaturyWykresowCzasowych.split(",",-1)[index];
	}
	
	/**
	 * Queues a query for every register name and its archiving flag from the table for this
	 * controller's type. Code 205 is the function ObslugaFunkcjiDB maps to
	 * OdczytListyTemperaturDB, which reads the result cursor.
	 */
	public static void OdczytListyTemperatur(){
		try{
			String Pytanie="SELECT nazwa,archiwizacja FROM rejestry_"+SerwerMDB.STEROWNIKI[STER].Typ;
			SerwerMDB.AddRozkaz(new USERRozkaz(STER, USERRozkaz.ZAPYTANIE_DB, 205, Pytanie));
		}catch(Exception ex){log("ERROR OdczytListyTemperatur "+ex);}
	}
	
	/**
	 * Reads GLOBAL_CRS, keeps the names of rows whose archiving flag is 1, lower-cased, and hands
	 * them to both chart panels. It returns true only when the loop and the key enabling finish,
	 * and it closes the cursor on every path.
	 */
	public static boolean OdczytListyTemperaturDB(){
		int index=0;
		boolean Stat=false;
		String Temperatury="";
		// Room for at most 256 names; a 257th archived row throws, the outer catch logs it and the
		// method returns false.
		String [] temp=new String[256];
		try{
			LabelStatus.setText("Odczyt listy temperatur...");
			log("odp...");
    		// Rows with any flag other than 1 are skipped. For rows (T_ZEW,1), (X,0), (T_WEW,1)
    		// the result is index 2 and "t_zew,t_wew,".
    		while(SerwerMDB.GLOBAL_CRS.next()){
    			if (SerwerMDB.GLOBAL_CRS.getInt(2)==1){
    				temp[index]=SerwerMDB.GLOBAL_CRS.getString(1).toLowerCase();
	    			Temperatury+=temp[index]+",";
	    			index++;
    			}
    		}
    		// A failure while handing the list to the chart panels is logged here and does not
    		// stop the method, so Stat can still become true.
    		try{
    		PanelWykresowCzasowych.LiczbaWczytanychTemperatur=index;
    		PanelWykresowCzasowych.TemperaturyWykresowCzasowych=Temperatury;
    		PanelWykresowSrednich.AktualizacjaListy(temp,index);
    		}catch(Exception ex){log("error "+ex);}
    		log("wczytano "+index+" temperatury "+Temperatury);
    		Stat=true; //gotowe
    		// The chart parameter keys are enabled only after the list has been read.
    		PanelWykresowCzasowych.KL_PARAM.setEnabled(true);
    		PanelWykresowSrednich.KL_PARAM.setEnabled(true);
    	}catch(Exception ex){log("ERROR OdczytListyTemperatur "+ex);}
    	try{
    		// Closing here frees the shared cursor whether the read succeeded or failed; errors
    		// from close are ignored.
    		SerwerMDB.GLOBAL_CRS.close();
    	}catch(Exception exc){}
    	log("OdczytListyTemperaturDB "+Stat);
		return Stat;
	}
	
	public static void AktualizacjaProgramow(){
		// Passes six values read by register number, which match the declared values of PROG_GODZ1
		// to PROG_GODZ6: the start and end hours of the three intervals, without the minute
		// registers.
		try{
			//rejestry poczatkow i koncow przedzialow programu
			SMPanelProgramow.OknoProgramu.setValue(SerwerMDB.getValue(STER, 4135),
					SerwerMDB.getValue(STER, 4136), SerwerMDB.getValue(STER, 4137),
						SerwerMDB.getValue(STER, 4138), SerwerMDB.getValue(STER, 4230),
							SerwerMDB.getValue(STER, 4233));
	    }catch(Exception ex){log("ERROR AktualizacjaProgramow "+ex);}
	}
	
	/**
	 * Refreshes the status panel only while it is visible, always with true; any error is logged.
	 */
	public static void AktualizacjaPaneli(){
		try{
			if(PanelOdczytuStatusu.isVisible()) PanelOdczytuStatusu.Aktualizacja(true);
	    }catch(Exception ex){log("ERROR AktualizacjaPaneli "+ex);}
	}
	
	/**
	 * Sets the status flag of parameters and the visibility of the CWU tab from the controller's
	 * program, layout number, lower-sensor setting and disinfection mode. Every case sets the same
	 * list of flags, because a flag left untouched would keep its value from the previous layout.
	 * It ends by calling AktualizacjaZakresowKomponentow.
	 */
	public static void AktualizacjaKomponentow(){
		try{	
			log("AktualizacjaKomponentow");
			boolean CzujnikTbufd=false;
			int Uklad=0;
			//sprawdz czy jest dolny czujnik
			if(SerwerMDB.getValue(STER, KONFIG_BUFCW)!=0)  CzujnikTbufd=true;
			Uklad=SerwerMDB.getValue(STER, KONFIG_UKLAD);		//numer ukladu schematu
			
			// Register 4123 matches the declared value of PAR_PRG. Program 0 enables only the days
			// field and program 2 only the hours field, and any other value, including 1, disables
			// both.
			switch(SerwerMDB.getValue(STER, 4123)){//program pracy regulatora (F,T,P)
			
				case 0:	//ferie
						SerwerMDB.setParametrStatus(PAR_DNI, true);
						SerwerMDB.setParametrStatus(PAR_GODZIN, false);
						break;
				case 2:	//party
						SerwerMDB.setParametrStatus(PAR_DNI, false);
						SerwerMDB.setParametrStatus(PAR_GODZIN, true);
						break;
				default: //tygodniowy						
						SerwerMDB.setParametrStatus(PAR_DNI, false);
						SerwerMDB.setParametrStatus(PAR_GODZIN, false);
						break;
			}
			
			// Layout numbers outside 0 to 5 match no case and leave every flag and the tab as they
			// were.
			switch(Uklad)
			{	
				// Layout 0 shows floor temperature and the CO pump only; CWU, buffer, BZC and
				// supply items are off and the CWU settings tab is hidden.
				case 0:
						SerwerMDB.setParametrStatus(RT_CWU_G, false); //czy widac termometr w zakladce main aplikacji
						SerwerMDB.setParametrStatus(RT_CWU_D, false);
						SerwerMDB.setParametrStatus(PARCWU_HIST, false);
						SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
						SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
						
						SerwerMDB.setParametrStatus(RT_PODL, true);
						SerwerMDB.setParametrStatus(RT_BUF,false);
						SerwerMDB.setParametrStatus(WY_PCWU, false);
						SerwerMDB.setParametrStatus(WY_ZR, false);
						SerwerMDB.setParametrStatus(WY_BZC_CWU, false);
						SerwerMDB.setParametrStatus(WY_BZC_CO, false);
						SerwerMDB.setParametrStatus(WY_PBUF, false);
						SerwerMDB.setParametrStatus(WY_PZAS, false);
						SerwerMDB.setParametrStatus(WY_PCO, true);
						SerwerMDB.setParametrStatus(WY_PCCW, false); 
						
						SerwerMDB.setParametrStatus(PARCO_TZWBZC, false);
						SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, false);
						SerwerMDB.setParametrStatus(PARCO_HIST, false);
						SerwerMDB.setParametrStatus(PARCO_PRIORCWU, false);
						SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, false);
						SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCO, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCWU, false);
						Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(false); //zakladka
						break;
				// Layout 1 shows buffer temperature, buffer pump, CO pump and BZC CO with its
				// delay, buffer hysteresis and TAR BZC CO permission; the CWU tab stays hidden.
				case 1:
						SerwerMDB.setParametrStatus(RT_CWU_G, false);
						SerwerMDB.setParametrStatus(RT_CWU_D, false);
						SerwerMDB.setParametrStatus(PARCWU_HIST, false);
						SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
						SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
						
						SerwerMDB.setParametrStatus(RT_PODL, false);
						SerwerMDB.setParametrStatus(RT_BUF,true);
						SerwerMDB.setParametrStatus(WY_PCWU, false);
						SerwerMDB.setParametrStatus(WY_ZR, false);
						SerwerMDB.setParametrStatus(WY_BZC_CWU, false);
						SerwerMDB.setParametrStatus(WY_BZC_CO, true);
						SerwerMDB.setParametrStatus(WY_PBUF, true);
						SerwerMDB.setParametrStatus(WY_PZAS, false);
						SerwerMDB.setParametrStatus(WY_PCO, true);
						SerwerMDB.setParametrStatus(WY_PCCW, false); 
						
						SerwerMDB.setParametrStatus(PARCO_TZWBZC, true);
						SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, false);
						
						SerwerMDB.setParametrStatus(PARCO_HIST, true);
						SerwerMDB.setParametrStatus(PARCO_PRIORCWU, false);
						SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, false);
						SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCO, true);
						SerwerMDB.setParametrStatus(PARTAR_BZCCWU, false);
						Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(false);
						break;
				case 2:
						// Layout 2 shows floor temperature, the CWU pump, BZC CWU, CO pump and
						// circulation pump, and the CWU tab. The disinfection day and hour
						// settings appear only when register 4143, the declared value of
						// PARCWU_DEZYNF, holds 2, its automatic mode.
						SerwerMDB.setParametrStatus(RT_CWU_G, true);
						if(CzujnikTbufd)
						 { //jest dolny czujnik
							 SerwerMDB.setParametrStatus(RT_CWU_D, true);
							 SerwerMDB.setParametrStatus(PARCWU_HIST, false);
						 }else{
							 //nie ma dolnego czujnika
							 SerwerMDB.setParametrStatus(RT_CWU_D, false);
							 SerwerMDB.setParametrStatus(PARCWU_HIST, true);
						 }
						//dezynfekcja jesli automat
						if(SerwerMDB.getValue(STER, 4143)==2)
						 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, true);
						 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, true);
						 }else
						 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
						 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
						 }
						SerwerMDB.setParametrStatus(RT_PODL, true);
						SerwerMDB.setParametrStatus(RT_BUF,false);
						SerwerMDB.setParametrStatus(WY_PCWU, true);
						SerwerMDB.setParametrStatus(WY_ZR, false);
						SerwerMDB.setParametrStatus(WY_BZC_CWU, true);
						SerwerMDB.setParametrStatus(WY_BZC_CO, false);
						SerwerMDB.setParametrStatus(WY_PBUF, false);
						SerwerMDB.setParametrStatus(WY_PZAS, false);
						SerwerMDB.setParametrStatus(WY_PCO, true);
						SerwerMDB.setParametrStatus(WY_PCCW, true); 
						
						SerwerMDB.setParametrStatus(PARCO_TZWBZC, false);
						SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, false);
						SerwerMDB.setParametrStatus(PARCO_HIST,false);
						SerwerMDB.setParametrStatus(PARCO_PRIORCWU, true);
						SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, true);
						SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCO, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCWU, true);
						Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
						break;
				// Layout 3 combines buffer and CWU: buffer temperature, both pumps, both BZC
				// outputs, CO and circulation pumps, with both TAR BZC permissions.
				case 3:
						SerwerMDB.setParametrStatus(RT_CWU_G, true);
						if(CzujnikTbufd)
						 { //jest dolny czujnik
							 SerwerMDB.setParametrStatus(RT_CWU_D, true);
							 SerwerMDB.setParametrStatus(PARCWU_HIST, false);
						 }else{
							 //nie ma dolnego czujnika
							 SerwerMDB.setParametrStatus(RT_CWU_D, false);
							 SerwerMDB.setParametrStatus(PARCWU_HIST, true);
						 }
						//dezynfekcja jesli automat
						if(SerwerMDB.getValue(STER, 4143)==2)
						 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, true);
						 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, true);
						 }else
						 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
						 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
						 }
						SerwerMDB.setParametrStatus(RT_PODL, false);
						SerwerMDB.setParametrStatus(RT_BUF,true);
						SerwerMDB.setParametrStatus(WY_PCWU, true);
						SerwerMDB.setParametrStatus(WY_ZR, false);
						SerwerMDB.setParametrStatus(WY_BZC_CWU, true);
						SerwerMDB.setParametrStatus(WY_BZC_CO, true);
						SerwerMDB.setParametrStatus(WY_PBUF, true);
						SerwerMDB.setParametrStatus(WY_PZAS, false);
						SerwerMDB.setParametrStatus(WY_PCO, true);
						SerwerMDB.setParametrStatus(WY_PCCW, true);
						
						SerwerMDB.setParametrStatus(PARCO_TZWBZC, true);
						SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, false);
						
						SerwerMDB.setParametrStatus(PARCO_HIST, true);
						SerwerMDB.setParametrStatus(PARCO_PRIORCWU, true);
						SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, true);
						
						SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, false);
						SerwerMDB.setParametrStatus(PARTAR_BZCCO, true);
						SerwerMDB.setParametrStatus(PARTAR_BZCCWU, true);
						Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
						break;
				// Layout 4 uses the diverting valve and supply pump instead of a CWU pump and a CO
				// pump; both minimum heating times are shown and only the TAR BZC CWU permission.
				case 4:
					SerwerMDB.setParametrStatus(RT_CWU_G, true);
					if(CzujnikTbufd)
					 { //jest dolny czujnik
						 SerwerMDB.setParametrStatus(RT_CWU_D, true);
						 SerwerMDB.setParametrStatus(PARCWU_HIST, false);
					 }else{
						 //nie ma dolnego czujnika
						 SerwerMDB.setParametrStatus(RT_CWU_D, false);
						 SerwerMDB.setParametrStatus(PARCWU_HIST, true);
					 }
					//dezynfekcja jesli automat
					if(SerwerMDB.getValue(STER, 4143)==2)
					 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, true);
					 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, true);
					 }else
					 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
					 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
					 }
					SerwerMDB.setParametrStatus(RT_PODL, true);
					SerwerMDB.setParametrStatus(RT_BUF,false);
					SerwerMDB.setParametrStatus(WY_PCWU, false);
					SerwerMDB.setParametrStatus(WY_ZR, true);
					SerwerMDB.setParametrStatus(WY_BZC_CWU, true);
					SerwerMDB.setParametrStatus(WY_BZC_CO, false);
					SerwerMDB.setParametrStatus(WY_PBUF, false);
					SerwerMDB.setParametrStatus(WY_PZAS, true);
					SerwerMDB.setParametrStatus(WY_PCO, false);
					SerwerMDB.setParametrStatus(WY_PCCW, true);
					
					SerwerMDB.setParametrStatus(PARCO_TZWBZC, false);
					SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, true);
					
					SerwerMDB.setParametrStatus(PARCO_HIST, false);
					SerwerMDB.setParametrStatus(PARCO_PRIORCWU, true);
					SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, false);
					
					SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, true);
					SerwerMDB.setParametrStatus(PARTAR_BZCCO, false);
					SerwerMDB.setParametrStatus(PARTAR_BZCCWU, true);
					Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
					break;
					
				// Layout 5 adds a buffer to layout 4: valve, supply pump, CO pump and both BZC
				// outputs, with BZC delay, buffer hysteresis and both TAR permissions.
				case 5:
					SerwerMDB.setParametrStatus(RT_CWU_G, true);
					if(CzujnikTbufd)
					 { //jest dolny czujnik
						 SerwerMDB.setParametrStatus(RT_CWU_D, true);
						 SerwerMDB.setParametrStatus(PARCWU_HIST, false);
					 }else{
						 //nie ma dolnego czujnika
						 SerwerMDB.setParametrStatus(RT_CWU_D, false);
						 SerwerMDB.setParametrStatus(PARCWU_HIST, true);
					 }
					//dezynfekcja jesli automat
					if(SerwerMDB.getValue(STER, 4143)==2)
					 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, true);
					 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, true);
					 }else
					 {	SerwerMDB.setParametrStatus(PARCWU_DEZDNI, false);
					 	SerwerMDB.setParametrStatus(PARCWU_DEZCZAS, false);
					 }
					SerwerMDB.setParametrStatus(RT_PODL, false);
					SerwerMDB.setParametrStatus(RT_BUF,true);
					SerwerMDB.setParametrStatus(WY_PCWU, false);
					SerwerMDB.setParametrStatus(WY_ZR, true);
					SerwerMDB.setParametrStatus(WY_BZC_CWU, true);
					SerwerMDB.setParametrStatus(WY_BZC_CO, true);
					SerwerMDB.setParametrStatus(WY_PBUF, false);
					SerwerMDB.setParametrStatus(WY_PZAS, true);
					SerwerMDB.setParametrStatus(WY_PCO, true);
					SerwerMDB.setParametrStatus(WY_PCCW, true);
					
					SerwerMDB.setParametrStatus(PARCO_TZWBZC, true);
					SerwerMDB.setParametrStatus(PARCO_TMINGRZCO, true);
					
					SerwerMDB.setParametrStatus(PARCO_HIST,true);
					SerwerMDB.setParametrStatus(PARCO_PRIORCWU, true);
					SerwerMDB.setParametrStatus(PARCWU_TWYBPCW, false);
					
					SerwerMDB.setParametrStatus(PARCWU_TMINGRZ, true);
					SerwerMDB.setParametrStatus(PARTAR_BZCCO, true);
					SerwerMDB.setParametrStatus(PARTAR_BZCCWU, true);
					Panele[SMPanelNastawyCWU.Numer].KL_PARAM.setVisible(true);
					break;
			}
			// Runs after the statuses are set, so any range logic added there sees the current
			// layout.
			AktualizacjaZakresowKomponentow();
		}catch(Exception ex){log("AktualizacjaKomponentow "+ex);}
	}
	
	public static void AktualizacjaZakresowKomponentow(){
	}
	
	public static void DodatkoweRozkazy(){
		//metoda dla dodatkowych rozkazow
	}
	
	/**
	 * Refreshes only the chart panels that are visible and passes Odswiez through unchanged; an
	 * error in the first panel skips the second.
	 */
	public static void AktualizacjaWykresow(boolean Odswiez){
		try{
			if(PanelWykresowCzasowych.isVisible())  PanelWykresowCzasowych.Aktualizacja(Odswiez);
	        	if(PanelWykresowSrednich.isVisible())  PanelWykresowSrednich.Aktualizacja(Odswiez);
		}catch(Exception ex){log("ERROR AktualizacjaWykresow(NOWE):\n"+ex);}
	}
	
	public static void drawWizualPanel(){
	}
	
	/**
	 * Clears the flag so the stop does not wait for the connection to close, stops USERSystem with
	 * false, then clears the queued commands; all errors are ignored.
	 */
	public static void ZmianaSterownika(){
		try{
		SerwerMDB.CzekajPoZamknieciuPolaczenia=false;//wymuszenie
		SerwerMDB.SystemStop(false); //nie czekaj
		SerwerMDB.ClearRozkaz();
	    }catch(Exception e){}
	}
	
    public void start() {
    }

    public void stop() {
    }

    /**
     * Sets the flag that asks USERSystem to close its TCP connection, then writes an empty status
     * into KatalogRoboczy + "stat.dat"; each step ignores its own errors.
     */
    public void destroy() {
        try{
        	SerwerMDB.ZamknijPolaczenieTCP=true;
        	try{
    	 		StatusPlik Info=new StatusPlik(KatalogRoboczy+"stat.dat");
    	 		Info.ZapiszStatus("");
        	}catch(Exception exc){}
        }catch(Exception exc){}
    }

	/**
	 * Every message goes to standard output with the "MDB Aplet " prefix.
	 */
	public static void log(String msg){
		try{System.out.println("MDB Aplet " +msg);}catch(Exception e){}
	}
	
	/**
	 * Shows the text, prefixed with "Status: ", in the browser's status line through showStatus.
	 */
	public void Status(String stat){
        showStatus("Status: "+ stat);
	}
	
	/**
	 * Shared by every ObslugaFunkcjiDB call, so the result is only meaningful while one call runs
	 * at a time.
	 */
	static boolean StatDB,TimeDB;
	
	/**
	 * Runs one database function on a worker thread and waits up to 30 s for it. Codes 201 and 202
	 * refresh the two chart panels, 205 reads the temperature list and then redraws the chart
	 * description, 207 writes a CSV file, and 208 and 209 refresh the change and fault panels. Any
	 * other code runs nothing and returns false.
	 */
	public static boolean ObslugaFunkcjiDB(final int funkcja){ //int funkcja - do wykorzystania w trybie konsolowym
		StatDB=false;
        try{
        	log("ObslugaFunkcjiDB");
        	TimeDB=false; //znacznik przekroczenia czasu
        	// The worker holds the lock on GLOBAL_CRS for its whole run, so two database functions
        	// never read the shared cursor at the same time.
        	Thread t=new Thread(){public void run(){synchronized (SerwerMDB.GLOBAL_CRS){
        	try{log("funkcja "+funkcja);
        	if(funkcja == 201) StatDB=PanelWykresowCzasowych.AktualizacjaDB();
        	if(funkcja == 202) StatDB=PanelWykresowSrednich.AktualizacjaDB();
        	if(funkcja == 205){
        		StatDB=OdczytListyTemperaturDB();
        		// The chart description is redrawn only when the list was read.
        		if(StatDB) PanelWykresowCzasowych.Opis();
        	}
        	// Code 207 writes to the file last selected in the time-chart panel's file chooser, so
        	// a file must have been chosen before this code is requested.
        	if(funkcja == 207) StatDB=PanelWykresowCzasowych.ZapisCSV_DB(PanelWykresowCzasowych.OknoPliku.getSelectedFile());
        	if(funkcja == 208) StatDB=PanelZmianyParametrow.AktualizacjaDB();
        	if(funkcja == 209) StatDB=PanelAwarii.AktualizacjaDB();
        	// Reached only if no step threw; an exception skips this line and leaves StatDB as the
        	// failing step set it.
        	TimeDB=true;	//jesli doszlo do konca to TRUE
        	}catch (Exception ex) {log("ERROR ObslugaFunkcjiDB  "+ex);}
        	}}};
          	// One step below normal priority, so the database work gives way to other threads of
          	// normal priority.
          	t.setPriority(Thread.NORM_PRIORITY-1);
        	t.start();
	    	// join returns as soon as the worker ends, or after 30000 ms if it does not; StatDB
	    	// then holds whatever the worker had set by that moment, false if it had set nothing.
	    	t.join(30000); //czeka maksymalnie 30 s
	    	TimeDB=true;
        	if(TimeDB) log("ObslugaFunkcjiDB TimeDB  OK");
    		else{ //jak timeout>ucina laczenie z db, zapobiega zawieszeniu
    			log("ObslugaFunkcjiDB TimeDB  TIMEOUT");
    			try{synchronized (SerwerMDB.GLOBAL_CRS){SerwerMDB.GLOBAL_CRS.close();}}catch(Exception exc){}
	        	
	        	StatDB=false;
    		}
    		log("ObslugaFunkcjiDB "+StatDB);
    		try{try{Thread.sleep(1000);}catch(Exception exc){}
	   		}catch (Exception exc){} //chwilowa przerwa aby nie przepelnic kolejki zapytan do db
    	}catch (Exception e) {}
		// Returns the status read after the wait and the one-second pause.
		return StatDB;
	}
		
	/**
	 * Service mode is granted for permission levels 100, 10 and 1; every other value, including 0,
	 * returns false.
	 */
	public static boolean TrybSerwis(){
		if(SerwerMDB.UPRAWNIENIA==100) return true;
		if(SerwerMDB.UPRAWNIENIA==10) return true;
		if(SerwerMDB.UPRAWNIENIA==1) return true;
		return false;
	}
	
}//class
