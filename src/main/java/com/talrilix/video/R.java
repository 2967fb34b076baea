package com.talrilix.video;

public final class R {
    private R() {
    }

    public static final class anim {
        public static int rotate = 2130771993;
        public static int scale_on_click = 2130771994;

        private anim() {
        }
    }

    public static final class array {
        public static int audio_bitrates_kbps = 2130903040;
        public static int reconnect_seconds = 2130903041;
        public static int resolutions = 2130903042;
        public static int sample_rates_hz = 2130903043;
        public static int theme_options = 2130903044;
        public static int themes = 2130903045;

        private array() {
        }
    }

    public static final class color {
        public static int playing_bg = 2131099865;
        public static int playlist_surface = 2131099866;

        private color() {
        }
    }

    public static final class dimen {
        public static int form_max_width = 2131165278;
        public static int form_width = 2131165279;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int bg_abstrato = 2131230799;
        public static int bg_button_overlay = 2131230800;
        public static int bg_home1 = 2131230801;
        public static int bg_office1 = 2131230802;
        public static int bg_office2 = 2131230803;
        public static int bg_office3 = 2131230804;
        public static int bg_popup_card = 2131230805;
        public static int bg_praia = 2131230806;
        public static int bg_preview_card = 2131230807;
        public static int bg_stats_card = 2131230808;
        public static int bg_studio1 = 2131230809;
        public static int bg_studio2 = 2131230810;
        public static int bg_studio3 = 2131230811;
        public static int ic_adicionar = 2131230821;
        public static int ic_aguarde = 2131230822;
        public static int ic_bateria = 2131230823;
        public static int ic_conectar = 2131230830;
        public static int ic_config_menu = 2131230831;
        public static int ic_desconectar = 2131230832;
        public static int ic_entrar = 2131230833;
        public static int ic_espectadores = 2131230834;
        public static int ic_espectadores_off = 2131230835;
        public static int ic_espectadores_on = 2131230836;
        public static int ic_filtro_ckey = 2131230837;
        public static int ic_filtros = 2131230838;
        public static int ic_flash_off = 2131230839;
        public static int ic_flash_on = 2131230840;
        public static int ic_girar = 2131230841;
        public static int ic_gravar_off = 2131230842;
        public static int ic_gravar_on = 2131230843;
        public static int ic_limpar = 2131230844;
        public static int ic_logo = 2131230845;
        public static int ic_mic_off = 2131230846;
        public static int ic_mic_on = 2131230847;
        public static int ic_mudar_camera = 2131230848;
        public static int ic_playlist = 2131230849;
        public static int ic_popup = 2131230850;
        public static int ic_pular = 2131230851;
        public static int ic_remover = 2131230852;
        public static int ic_sair = 2131230853;
        public static int ic_salvar = 2131230854;
        public static int ic_stats = 2131230855;
        public static int ic_stats_off = 2131230856;
        public static int ic_stats_on = 2131230857;
        public static int ic_vu_off = 2131230858;
        public static int ic_vu_on = 2131230859;
        public static int logo = 2131230860;
        public static int red_circle = 2131230874;
        public static int toast_background = 2131230877;
        public static int vu_meter_drawable = 2131230880;

        private drawable() {
        }
    }

    public static final class id {
        public static int blackFadeView = 2131296349;
        public static int btnChromaClose = 2131296356;
        public static int btnChromaOff = 2131296357;
        public static int btnClose = 2131296358;
        public static int btnCloseStats = 2131296359;
        public static int btnExit = 2131296360;
        public static int btnFiltroCKey = 2131296361;
        public static int btnFiltros = 2131296362;
        public static int btnFlash = 2131296363;
        public static int btnMic = 2131296364;
        public static int btnNoFilter = 2131296365;
        public static int btnPlayPause = 2131296366;
        public static int btnPopup = 2131296367;
        public static int btnRecord = 2131296368;
        public static int btnRotate = 2131296369;
        public static int btnSave = 2131296370;
        public static int btnSettings = 2131296371;
        public static int btnSpectators = 2131296372;
        public static int btnStartStop = 2131296373;
        public static int btnStats = 2131296374;
        public static int btnSwitchCamera = 2131296375;
        public static int btnVu = 2131296376;
        public static int checkboxEchoCanceler = 2131296389;
        public static int checkboxNoiseSuppressor = 2131296390;
        public static int checkboxStereo = 2131296391;
        public static int chromaBackdrop = 2131296393;
        public static int chromaCard = 2131296394;
        public static int chromaGrid = 2131296395;
        public static int chromaOverlay = 2131296396;
        public static int chromaScroll = 2131296397;
        public static int chromaTitle = 2131296398;
        public static int editVideoBitrate = 2131296438;
        public static int emailInput = 2131296441;
        public static int filtersBackdrop = 2131296449;
        public static int filtersCard = 2131296450;
        public static int filtersGrid = 2131296451;
        public static int filtersOverlay = 2131296452;
        public static int filtersTitle = 2131296453;
        public static int imgStats = 2131296475;
        public static int insetsOverlay = 2131296479;
        public static int labelTheme = 2131296486;
        public static int linkPrivacy = 2131296493;
        public static int loginButton = 2131296496;
        public static int logoImage = 2131296497;
        public static int openglView = 2131296519;
        public static int passwordInput = 2131296525;
        public static int popupBackdrop = 2131296530;
        public static int popupCard = 2131296531;
        public static int popupGrid = 2131296532;
        public static int popupOverlay = 2131296533;
        public static int previewVideo = 2131296536;
        public static int progressBar = 2131296537;
        public static int red_dot = 2131296543;
        public static int seekChroma = 2131296563;
        public static int spinnerAudioBitrate = 2131296577;
        public static int spinnerAudioSampleRate = 2131296578;
        public static int spinnerReconnect = 2131296579;
        public static int spinnerResolution = 2131296580;
        public static int spinnerTheme = 2131296581;
        public static int statsOverlay = 2131296597;
        public static int stream_frame = 2131296600;
        public static int timerText = 2131296624;
        public static int toastText = 2131296628;
        public static int topRightButtons = 2131296632;
        public static int txtBitrate = 2131296636;
        public static int txtFps = 2131296637;
        public static int txtPing = 2131296638;
        public static int txtResolution = 2131296639;
        public static int txtStatsTime = 2131296640;
        public static int txtStatsTitle = 2131296641;
        public static int viewerContainer = 2131296652;
        public static int viewerCount = 2131296653;
        public static int viewerIcon = 2131296654;
        public static int vuMeter = 2131296657;
        public static int vuOverlay = 2131296658;
        public static int welcomeText = 2131296659;

        private id() {
        }
    }

    public static final class layout {
        public static int activity_login = 2131492892;
        public static int activity_settings = 2131492893;
        public static int activity_stream = 2131492894;
        public static int custom_toast = 2131492896;
        public static int dialog_preview = 2131492898;
        public static int dialog_stats = 2131492899;
        public static int view_chroma_popup = 2131492922;
        public static int view_filters_popup = 2131492923;
        public static int view_stream_popup = 2131492924;

        private layout() {
        }
    }

    public static final class mipmap {
        public static int ic_launcher = 2131558400;
        public static int ic_launcher_round = 2131558401;

        private mipmap() {
        }
    }

    public static final class string {
        public static int add_videos = 2131689499;
        public static int add_videos_first = 2131689500;
        public static int api_base_url = 2131689501;
        public static int app_name = 2131689502;
        public static int aspect_ratio = 2131689503;
        public static int audio_bitrate = 2131689504;
        public static int audio_echo_canceler = 2131689505;
        public static int audio_noise_suppressor = 2131689506;
        public static int audio_sample_rate = 2131689507;
        public static int audio_settings = 2131689508;
        public static int audio_stereo = 2131689509;
        public static int autenticacao_invalida = 2131689510;
        public static int back_to_camera = 2131689511;
        public static int bitrate = 2131689512;
        public static int bitrate_exceeded = 2131689513;
        public static int bitrate_invalid = 2131689523;
        public static int bitrate_limit_exceeded = 2131689514;
        public static int bitrate_limit_prefix = 2131689515;
        public static int blocked_while_streaming = 2131689516;
        public static int camera_not_implemented = 2131689525;
        public static int chosen_resolution = 2131689526;
        public static int clear_list = 2131689527;
        public static int close = 2131689528;
        public static int conexao_perdida = 2131689529;
        public static int config_saved = 2131689530;
        public static int connect_videos = 2131689531;
        public static int disconnect_videos = 2131689532;
        public static int email = 2131689533;
        public static int empty_playlist = 2131689534;
        public static int enter = 2131689535;
        public static int error_flash = 2131689537;
        public static int error_switch_camera = 2131689540;
        public static int exit = 2131689542;
        public static int fill_all_fields = 2131689552;
        public static int filter_disabled = 2131689553;
        public static int filter_grey_scale = 2131689517;
        public static int filter_negative = 2131689518;
        public static int filter_sepia = 2131689519;
        public static int filters_ckey_escolher_imagem = 2131689554;
        public static int filters_ckey_fechar = 2131689555;
        public static int filters_ckey_fundo_aplicado = 2131689556;
        public static int filters_ckey_fundo_desativado = 2131689557;
        public static int filters_ckey_imagem_carregada = 2131689558;
        public static int filters_ckey_remover = 2131689559;
        public static int filters_ckey_sensibilidade = 2131689560;
        public static int filters_ckey_title = 2131689561;
        public static int filters_title = 2131689562;
        public static int filtros = 2131689563;
        public static int flash_control = 2131689564;
        public static int flash_not_supported = 2131689565;
        public static int foco_ajustado = 2131689566;
        public static int gravador_erro1 = 2131689567;
        public static int gravador_erro2 = 2131689568;
        public static int gravador_erro3 = 2131689569;
        public static int gravador_ok1 = 2131689570;
        public static int gravador_ok2 = 2131689571;
        public static int gravador_ok3 = 2131689572;
        public static int label_theme = 2131689573;
        public static int login = 2131689574;
        public static int logout = 2131689575;
        public static int max_bitrate_warning = 2131689576;
        public static int more = 2131689522;
        public static int network_error = 2131689577;
        public static int no_filter = 2131689579;
        public static int ok = 2131689580;
        public static int open_playlist = 2131689581;
        public static int open_settings_playlist = 2131689582;
        public static int password = 2131689583;
        public static int playlist_title = 2131689593;
        public static int popup_espectadores_off = 2131689594;
        public static int popup_espectadores_on = 2131689595;
        public static int popup_flash_off = 2131689596;
        public static int popup_flash_on = 2131689597;
        public static int popup_mic_off = 2131689598;
        public static int popup_mic_on = 2131689599;
        public static int popup_rec_off = 2131689600;
        public static int popup_rec_on = 2131689601;
        public static int popup_stats_off = 2131689520;
        public static int popup_stats_on = 2131689521;
        public static int popup_vu_off = 2131689602;
        public static int popup_vu_on = 2131689603;
        public static int privacy_policy = 2131689604;
        public static int pular = 2131689605;
        public static int quality = 2131689606;
        public static int reconexao1 = 2131689607;
        public static int reconexao2 = 2131689608;
        public static int reconexao3 = 2131689609;
        public static int reconnect_time = 2131689610;
        public static int reconnecting_in = 2131689611;
        public static int remove = 2131689613;
        public static int resolution = 2131689614;
        public static int response_processing_error = 2131689615;
        public static int rotate_screen = 2131689616;
        public static int save = 2131689617;
        public static int sem_internet = 2131689620;
        public static int settings = 2131689621;
        public static int settings_playlist_title = 2131689622;
        public static int settings_saved = 2131689623;
        public static int settings_show_viewers = 2131689624;
        public static int settings_show_vu = 2131689625;
        public static int settings_title = 2131689626;
        public static int show_thumbnails = 2131689627;
        public static int simulated_stream = 2131689628;
        public static int start_stream = 2131689629;
        public static int stats = 2131689630;
        public static int stats_end_title = 2131689631;
        public static int stats_end_total_time = 2131689632;
        public static int stop_stream = 2131689634;
        public static int stream = 2131689635;
        public static int stream_started = 2131689636;
        public static int stream_stopped = 2131689637;
        public static int summary_duration = 2131689638;
        public static int summary_total_many = 2131689639;
        public static int summary_total_one = 2131689640;
        public static int switch_camera = 2131689641;
        public static int theme = 2131689642;
        public static int theme_dark = 2131689643;
        public static int theme_light = 2131689644;
        public static int theme_system = 2131689645;
        public static int thumbnail = 2131689646;
        public static int unknown_error = 2131689647;
        public static int video_bitrate = 2131689648;
        public static int video_bitrate_playlist = 2131689649;
        public static int video_label = 2131689650;
        public static int video_settings = 2131689651;
        public static int waiting_stream = 2131689652;
        public static int welcome = 2131689653;
        public static int wm_bottom_left = 2131689654;
        public static int wm_bottom_right = 2131689655;
        public static int wm_enable = 2131689656;
        public static int wm_none = 2131689657;
        public static int wm_pick = 2131689658;
        public static int wm_position = 2131689659;
        public static int wm_saved_ok = 2131689660;
        public static int wm_section = 2131689661;
        public static int wm_top_left = 2131689662;
        public static int wm_top_right = 2131689663;
        public static int wm_uri_invalid = 2131689664;

        private string() {
        }
    }

    public static final class style {
        public static int Theme_VoxLive = 2131755279;

        private style() {
        }
    }
}
